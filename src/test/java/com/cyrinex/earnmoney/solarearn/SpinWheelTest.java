/*
 * Drives the spin wheel screen through Robolectric. Each test seeds shared preferences, builds
 * SpinWheelActivity, taps spin and advances the main looper with Host.idle until the animation
 * ends and the prize dialog appears. The chances live under "clsc" in "prefsSW" and the balance
 * under "coins" and "lte" in "hold". A lock timer is kept as "isTimeRunningD" and "endTimeD". The
 * spin helper is the shared path: it waits for the dialog and checks that spinning is blocked
 * while the dialog shows.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static start.Host.idle;
import static start.Host.prefs;
import static start.Host.text;

import android.app.Dialog;
import android.widget.TextView;

import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import start.Host;

/** The spin wheel (SpinClickListener turns it, SpinAnimationListener pays). */
@RunWith(RobolectricTestRunner.class)
public class SpinWheelTest {
    @Before
    public void setUp() {
        Host.up();
        // Seeds 500 coins and 700 lifetime earnings, so a payout can be read as a difference from
        // these values.
        prefs("hold").edit().putInt("coins", 500).putInt("lte", 700).commit();
    }

    @Test
    public void aSpinShowsItsPrizeAndUsesAChance() {
        ActivityController<SpinWheelActivity> controller = Robolectric.buildActivity(SpinWheelActivity.class).setup();
        assertEquals("500", text(controller.get(), R.id.totalCoins));
        // With nothing stored under "clsc" the screen starts with 80 chances. This first text has
        // no trailing period, unlike the text the recreated screen shows after a spin.
        assertEquals("80 chances left", text(controller.get(), R.id.chances_left));

        Dialog won = spin(controller.get());

        assertTrue(Arrays.asList(SpinWheelActivity.prizes).contains(((TextView) won.findViewById(R.id.coin)).getText().toString()));
        assertTrue(UnityAds.shownPlacements().contains("Rewarded_Android"));
        won.findViewById(R.id.add).performClick();
        // idle(0) runs only the tasks already queued, which include the screen recreation that
        // follows add.
        idle(0);
        assertEquals(1, prefs("Counter").getInt("spinWheel", 0));
        assertEquals(79, prefs("prefsSW").getInt("clsc", 0));
        assertEquals("79 chances left.", text(controller.get(), R.id.chances_left));   // the recreated screen
        // An ordinary spin only counts the spin and uses a chance; the balance stays at the seeded
        // 500 even after add is pressed.
        assertEquals(500, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void aStopJustShortOfAFullTurnPaysTheLastSector() {
        SpinWheelActivity screen = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        screen.findViewById(R.id.spin).performClick();
        // Overwrites the stop chosen by the click before the animation ends. 720 + 350 = 1070
        // degrees is two full turns plus 350, ten degrees short of a third turn, and the test pins
        // that this pays "100".
        screen.spinIndex = 720 + 350;   // as if the random stop were 350 degrees
        idle(5000);
        assertEquals("100", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.coin)).getText().toString());
    }

    @Test
    public void theLastChancePays16000AndLocksSpinningAcrossRestarts() {
        // One chance left with "checkl" false makes this spin the last one, which the test expects
        // to pay 16000.
        prefs("prefsSW").edit().putInt("clsc", 1).putBoolean("checkl", false).commit();
        ActivityController<SpinWheelActivity> controller = Robolectric.buildActivity(SpinWheelActivity.class).setup();

        spin(controller.get()).findViewById(R.id.add).performClick();
        idle(0);

        // 500 + 16000 = 16500 coins and 700 + 16000 = 16700 lifetime, with the prize added on top
        // of the seeded values.
        assertEquals(16500, prefs("hold").getInt("coins", 0));
        assertEquals(16700, prefs("hold").getInt("lte", 0));
        assertEquals("16500", text(controller.get(), R.id.totalCoins));
        assertEquals(0, prefs("prefsSW").getInt("clsc", -1));
        controller.pause().stop().destroy();
        // Destroying the screen stores the running lock, so a new screen can pick it up.
        assertTrue(prefs("prefsSW").getBoolean("isTimeRunningD", false));

        SpinWheelActivity again = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        idle(0);
        // The lock counts down from twelve hours, so a freshly opened screen already shows "11 :
        // 59 : " and some seconds.
        assertTrue(text(again, R.id.time).startsWith("11 : 59 : "));
        assertEquals("0 chances left.", text(again, R.id.chances_left));
        Dialog before = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.spin).performClick();
        idle(5000);
        // A tap while locked opens no new dialog: the latest dialog is still the one from before
        // the tap.
        assertSame(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void anExpiredLockGivesBackTheChances() {
        // A lock whose end time passed one second ago, with no chances left.
        prefs("prefsSW").edit().putBoolean("checkl", false).putInt("clsc", 0).putBoolean("isTimeRunningD", true)
                .putLong("endTimeD", System.currentTimeMillis() - 1000).commit();

        SpinWheelActivity screen = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();

        // Opening the screen after the end time restores the full 80 chances, stores them and
        // shows "Spin" in place of the timer.
        assertEquals("80 chances left.", text(screen, R.id.chances_left));
        assertEquals("Spin", text(screen, R.id.time));
        assertEquals(80, prefs("prefsSW").getInt("clsc", 0));
        assertTrue(screen.canSpin);
    }

    @Test
    public void aClosedScreenLeavesNoCountdownOrListenerHoldingIt() {
        // A lock still a minute from its end, so the countdown is running while the screen is
        // paused, resumed and destroyed.
        prefs("prefsSW").edit().putBoolean("checkl", false).putInt("clsc", 0).putBoolean("isTimeRunningD", true)
                .putLong("endTimeD", System.currentTimeMillis() + 60000).commit();
        ActivityController<SpinWheelActivity> controller = Robolectric.buildActivity(SpinWheelActivity.class).setup();
        controller.pause().stop().restart().resume();   // back to the screen while the lock runs
        // Only a weak reference is kept and the controller is dropped next, so Host.assertLetGo
        // can check that the activity becomes collectable.
        WeakReference<SpinWheelActivity> screen = new WeakReference<>(controller.pause().stop().destroy().get());
        controller = null;
        Host.assertLetGo(screen);
    }

    @Test
    public void withNoChancesLeftASpinWinsNothing() {
        // Zero chances and no lock, so the tap should only show a toast.
        prefs("prefsSW").edit().putBoolean("checkl", false).putInt("clsc", 0).commit();
        SpinWheelActivity screen = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();

        screen.findViewById(R.id.spin).performClick();
        idle(5000);

        assertEquals("No chances left", ShadowToast.getTextOfLatestToast());
        // No dialog appeared at any point in this test, so getLatestDialog is null.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backShowsAnInterstitialAndLeaves() {
        SpinWheelActivity screen = Robolectric.buildActivity(SpinWheelActivity.class).setup().get();
        // Back is expected to show exactly this one placement, so the placement is loaded here
        // first.
        UnityAds.load("Interstitial_Android");   // as the Home tab loaded it before

        screen.onBackPressed();

        assertEquals(Arrays.asList("Interstitial_Android"), UnityAds.shownPlacements());
        assertTrue(screen.isFinishing());
    }

    /** Taps spin and lets the wheel turn (3.6 s of animation on the looper clock); returns the "you won" dialog. */
    private static Dialog spin(SpinWheelActivity screen) {
        screen.findViewById(R.id.spin).performClick();
        // Checks that the wheel animation has started before the clock is moved.
        assertNotNull(screen.findViewById(R.id.main_spin_wheel).getAnimation());   // the wheel turns
        // 5000 ms is longer than the 3.6 s animation, so the prize dialog is up when idle returns.
        idle(5000);
        Dialog won = ShadowDialog.getLatestDialog();
        assertTrue(won.isShowing());
        // canSpin is already false while the prize dialog is showing.
        assertFalse(screen.canSpin);
        return won;
    }

}
