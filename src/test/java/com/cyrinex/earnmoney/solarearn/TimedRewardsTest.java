/*
 * Exercises the timed reward screens, each opened the way the Earn tab opens it: an intent
 * carrying a PNG picture and a coin amount. A screen first shows a preparing dialog that closes
 * within 2.5 s of looper time. After that, collect pays into "coins" and "lte" in "hold", shows a
 * rewarded ad and starts a countdown. The countdown's end time and running flag are saved in
 * "prefs" under a per-screen suffix. The tests cover payment, offline collect, a cooldown resumed
 * after a restart and cleared once it expires, a countdown ending on screen, the exit dialog, and
 * that a closed screen stops ticking and releases its sound.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.idle;
import static start.Host.prefs;
import static start.Host.text;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.widget.ImageView;

import com.cyrinex.earnmoney.solarearn.Earning.DailyCashActivity;
import com.cyrinex.earnmoney.solarearn.Earning.GoldRewardActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingBankActivity;
import com.cyrinex.earnmoney.solarearn.Earning.KingPotActivity;
import com.cyrinex.earnmoney.solarearn.Earning.OpenRewardActivity;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

import start.Host;

/** The nine timed reward screens (one screen a path: they differ only in values). */
@RunWith(RobolectricTestRunner.class)
public class TimedRewardsTest {
    /**
     * The Robolectric application, used to build intents, decode drawables and reach the
     * connectivity service.
     */
    private Context context;

    @Before
    public void setUp() {
        Host.up();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void collectPaysAndStartsTheCooldown() {
        // DailyCashActivity paying 200 coins; its cooldown is two hours, as the "02 : 00 : 00"
        // below shows.
        DailyCashActivity screen = open(DailyCashActivity.class, R.drawable.daily_cash, 200).get();
        assertNotNull(((ImageView) screen.findViewById(R.id.icon)).getDrawable());
        assertEquals("+200 Coins", text(screen, R.id.points));
        // The preparing dialog is already up right after setup, before any idling.
        Dialog preparing = ShadowDialog.getLatestDialog();
        assertTrue(preparing.isShowing());

        // 2.5 s of looper time is enough for the preparing dialog to close; every test waits this
        // long before tapping collect.
        idle(2500);
        assertFalse(preparing.isShowing());
        screen.findViewById(R.id.collectRelativeLayout).performClick();
        // idle(0) lets queued work, such as the payment and the ad, run before the balance is
        // read.
        idle(0);

        assertEquals(200, prefs("hold").getInt("coins", 0));
        assertEquals(200, prefs("hold").getInt("lte", 0));
        assertTrue(UnityAds.shownPlacements().contains("Rewarded_Android"));
        assertEquals("02 : 00 : 00", text(screen, R.id.collectText));
        // One second later the countdown has ticked once: 02 : 00 : 00 becomes 01 : 59 : 59.
        idle(1000);
        assertEquals("01 : 59 : 59", text(screen, R.id.collectText));
        // While the countdown runs, a second tap pays nothing and the balance stays at 200.
        screen.findViewById(R.id.collectRelativeLayout).performClick();   // while it runs, nothing
        assertEquals(200, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void offlineCollectPaysNothing() {
        // OpenRewardActivity has no tile: opened by its intent like the others
        ActivityController<OpenRewardActivity> controller = open(OpenRewardActivity.class, R.drawable.daily_cash, 500);
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Removing the active network before the preparing dialog ends makes the later collect
        // find no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        idle(2500);

        controller.get().findViewById(R.id.collectRelativeLayout).performClick();

        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, prefs("hold").getInt("coins", 0));
        assertEquals("Collect", text(controller.get(), R.id.collectText));
        controller.pause();
        // Pausing saves the running flag, which stays false because no countdown started. The
        // default of true makes a missing key fail the check.
        assertFalse(prefs("prefs").getBoolean("isTimeRunningORA", true));
    }

    @Test
    public void savedCooldownResumesAfterRestartAndAnExpiredOneClears() {
        ActivityController<GoldRewardActivity> first = open(GoldRewardActivity.class, R.drawable.gold_reward, 500);
        idle(2500);
        first.get().findViewById(R.id.collectRelativeLayout).performClick();
        // Leaving right after collect should persist the cooldown.
        first.pause().stop().destroy();
        assertTrue(prefs("prefs").getBoolean("isTimeRunningGR", false));
        long left = prefs("prefs").getLong("endTimeGR", 0) - System.currentTimeMillis();
        // GoldRewardActivity's cooldown is three hours, 10800000 ms; the lower bound allows 100 s
        // of real time spent in the test.
        assertTrue(left > 10700000 && left <= 10800000);

        ActivityController<GoldRewardActivity> again = open(GoldRewardActivity.class, R.drawable.gold_reward, 500);
        idle(2500);
        // The new screen reads the saved end time and continues below three hours, so a second
        // collect pays nothing and coins stay at 500.
        assertTrue(text(again.get(), R.id.collectText).startsWith("02 : 59 : "));
        again.get().findViewById(R.id.collectRelativeLayout).performClick();
        assertEquals(500, prefs("hold").getInt("coins", 0));
        again.pause().stop().destroy();

        // Moving the saved end one second into the past mimics the cooldown running out while the
        // screen was closed.
        prefs("prefs").edit().putLong("endTimeGR", System.currentTimeMillis() - 1000).commit();   // it ran out while away
        ActivityController<GoldRewardActivity> later = open(GoldRewardActivity.class, R.drawable.gold_reward, 500);
        idle(2500);
        assertEquals("Collect", text(later.get(), R.id.collectText));
        later.get().findViewById(R.id.collectRelativeLayout).performClick();
        // The expired cooldown is cleared, so collect pays again: 500 + 500 = 1000.
        assertEquals(1000, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void collectWorksAgainWhenTheCountdownEndsOnScreen() {
        // KingBankActivity paying 100 coins, with a one-hour cooldown.
        KingBankActivity screen = open(KingBankActivity.class, R.drawable.king_bank, 100).get();
        idle(2500);
        screen.findViewById(R.id.collectRelativeLayout).performClick();

        // One hour plus one second of looper time runs the countdown to its end while the screen
        // stays open.
        idle(3600 * 1000 + 1000);
        assertEquals("Collect", text(screen, R.id.collectText));
        screen.findViewById(R.id.collectRelativeLayout).performClick();

        // Two collects of 100 each give 200.
        assertEquals(200, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void backShowsTheExitDialogWhoseExitClosesTheScreen() {
        KingBankActivity screen = open(KingBankActivity.class, R.drawable.king_bank, 100).get();
        idle(2500);

        screen.onBackPressed();
        // Back does not finish the screen; it shows the activity's own exitDialog.
        assertSame(screen.exitDialog, ShadowDialog.getLatestDialog());
        assertTrue(screen.exitDialog.isShowing());
        idle(1000);
        screen.exitDialog.findViewById(R.id.cancel).performClick();
        assertFalse(screen.exitDialog.isShowing());
        // Cancel only dismisses the dialog, and the screen stays open.
        assertFalse(screen.isFinishing());

        screen.onBackPressed();
        idle(1000);
        screen.exitDialog.findViewById(R.id.exit).performClick();
        // Exit shows the interstitial, then the screen finishes.
        assertTrue(UnityAds.shownPlacements().contains("Interstitial_Android"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aScreenComeBackToRunsOneCountdownAndAClosedOneNoneNorItsSound() {
        ActivityController<KingPotActivity> controller = open(KingPotActivity.class, R.drawable.king_pot, 200);
        idle(2500);
        controller.get().findViewById(R.id.collectRelativeLayout).performClick();
        // restart() also runs start, so the screen goes through onStart again while the countdown
        // started by collect is still running.
        controller.pause().stop().restart().resume();   // restart() starts it too
        idle(0);
        ShadowLog.clear();
        idle(3000);
        // Three seconds give exactly three "times" log entries, which shows that coming back did
        // not add a second countdown beside the first.
        assertEquals(3, ShadowLog.getLogsForTag("times").size());   // each tick logs its time once

        controller.pause().stop().destroy();
        ShadowLog.clear();
        idle(3000);
        assertTrue(ShadowLog.getLogsForTag("times").isEmpty());
        // After destroy there are no tick logs at all, and the screen's media player is in state
        // END, the state a released MediaPlayer ends in.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(controller.get().mediaPlayer).getState());
    }

    /**
     * Builds the intent as the tile does: the drawable re-encoded as PNG bytes under "picture" and
     * the amount under "coin". The activity is then taken through create, start and resume.
     */
    private <T extends Activity> ActivityController<T> open(Class<T> screen, int drawable, int coin) {
        // as the Earn tab's card opens it: the picture as PNG bytes and the coins
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        Intent intent = new Intent(context, screen).putExtra("picture", png.toByteArray()).putExtra("coin", coin);
        return Robolectric.buildActivity(screen, intent).setup();
    }

}
