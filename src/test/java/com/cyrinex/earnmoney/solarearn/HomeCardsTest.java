/*
 * Robolectric end-to-end tests of the Home tab. Each test gets a TestBackend from Host with a
 * logged-in user holding 2500 coins and 4000 lifetime earning, launches MainActivity through Host,
 * taps cards, and checks preference files and on-screen text. The "hold" preferences carry the
 * local balance that card rewards add to, while "user" mirrors the server profile. Timers and
 * locks live in "Counter", "prefs", "TimePrefsW" and "QurekaQuizTime", and time is advanced by
 * idling the main looper or by moving stored times into the past.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.idle;
import static start.Host.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.adgem.android.AdGem;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowPausedMessageQueue;

import java.util.Map;

import backend.TestBackend;
import start.Host;

/** The Home tab's coins, cards and counters, through HomeFragment in MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    private static final String EMAIL = "cards@mail.example";
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * A fresh backend for every test, from Host.up; server-side assertions read its stored user
     * map.
     */
    private TestBackend server;
    /**
     * Replaced on every start or restart, so the helpers always reach the current activity.
     */
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        server = Host.up();
        // Key and value pairs for the server's user record; the figures asserted below start from
        // these.
        Host.logIn(server, EMAIL, "name", "Asha", "coins", "2500", "lifeTimeEarning", "4000");
    }

    @Test
    public void profileFillsThePrefsAndTheCoinCount() {
        start();
        Map<String, String> stored = server.user(EMAIL);
        SharedPreferences user = prefs("user");
        assertEquals("Asha", user.getString("name", null));
        assertEquals(2500, user.getInt("coins", 0));
        assertEquals(4000, user.getInt("lte", 0));
        assertEquals(stored.get("uid"), user.getString("uid", null));
        assertEquals(stored.get("referralCode"), user.getString("referralCode", null));
        assertEquals("-", user.getString("referredBy", null));
        assertEquals(2500, prefs("hold").getInt("coins", 0));
        assertEquals(4000, prefs("hold").getInt("lte", 0));
        assertFalse(prefs("hold").getBoolean("run", true));
        assertEquals("2500", text(R.id.totalCoins));
    }

    @Test
    public void onlyTheFirstProfileIsCopiedIntoTheHeldCoins() {
        prefs("hold").edit().putBoolean("run", false).putInt("coins", 700).putInt("lte", 900).commit();
        start();
        assertEquals(2500, prefs("user").getInt("coins", 0));
        assertEquals(700, prefs("hold").getInt("coins", 0));
        assertEquals(900, prefs("hold").getInt("lte", 0));
        assertEquals("700", text(R.id.totalCoins));
    }

    @Test
    public void dailyCardPaysAndLocks() {
        start();
        tap(R.id.collect);
        assertHeld(2550, 4050);
        assertEquals("1", text(R.id.counterText));
        assertEquals(14, progress(R.id.progress_bar));
        tap(R.id.collect);
        assertHeld(2550, 4050);
        assertEquals(1, prefs("Counter").getInt("dailyCheck", 0));
    }

    @Test
    public void dailyLockOutlivesARestartAndItsExpiryAtSevenStartsANewWeek() {
        start();
        tap(R.id.collect);
        restart();
        tap(R.id.collect);
        assertHeld(2550, 4050);

        main.pause().stop().destroy();
        prefs("Counter").edit().putInt("dailyCheck", 7).commit();
        prefs("prefs").edit().putLong("endTime", System.currentTimeMillis() - 1000).commit();
        start();
        assertEquals("0", text(R.id.counterText));
        tap(R.id.collect);
        assertHeld(2600, 4100);
        assertEquals("1", text(R.id.counterText));
    }

    @Test
    public void flipCardPaysOnItsLastTap() {
        prefs("Counter").edit().putInt("flipCard", 18).commit();
        start();
        tap(R.id.flip_collect);
        assertEquals("19", text(R.id.flipCardCounterTextView));
        assertHeld(2500, 4000);
        idle(6000);
        tap(R.id.flip_collect);
        assertHeld(3500, 5000);
        assertEquals("0", text(R.id.flipCardCounterTextView));
        tap(R.id.flip_collect);
        assertEquals(0, prefs("Counter").getInt("flipCard", -1));
    }

    @Test
    public void collectCardPaysOnItsLastTapAndBothLocksOutliveARestart() {
        prefs("Counter").edit().putInt("flipCard", 19).putInt("collectReward", 19).commit();
        start();
        tap(R.id.reward_collect);
        assertHeld(3500, 5000);
        assertEquals("0", text(R.id.collectRewardCounterTextView));
        tap(R.id.flip_collect);
        assertHeld(4500, 6000);
        restart();
        assertTrue(prefs("prefs").getBoolean("isisTickingFlip", false));
        assertTrue(prefs("prefs").getBoolean("isisTickingCollect", false));
        tap(R.id.reward_collect);
        tap(R.id.flip_collect);
        assertHeld(4500, 6000);
        assertEquals(0, prefs("Counter").getInt("collectReward", -1));
    }

    @Test
    public void anExpiredWatchSlotIsFreed() {
        long now = System.currentTimeMillis();
        prefs("Counter").edit().putInt("watchVideo", 3).commit();
        prefs("TimePrefsW").edit().putBoolean("isTimeRunning2", true).putLong("endTime2", now - 1000)
                .putBoolean("isTimeRunning5", true).putLong("endTime5", now + 3600000).commit();
        start();
        // The slot is freed after start rather than during it, so the test polls the counter
        // instead of asserting at once.
        Host.waitFor(() -> "2".equals(text(R.id.watchVideo_counter)));
        assertEquals(2, prefs("Counter").getInt("watchVideo", 0));
        assertEquals(20, progress(R.id.watch_Video_progress_bar));
        assertFalse(prefs("TimePrefsW").getBoolean("isTimeRunning2", true));
        assertTrue(prefs("TimePrefsW").getBoolean("isTimeRunning5", false));
    }

    @Test
    public void watchSpinAndCoinAreasOpenTheirScreens() {
        prefs("Counter").edit().putInt("spinWheel", 12).commit();
        start();
        assertEquals("12", text(R.id.spinWheelCounterTextView));
        assertEquals(15, progress(R.id.spinwheel_progessBar));
        assertEquals(WatchVideoActivity.class.getName(), opened(R.id.watch_collect).getComponent().getClassName());
        assertEquals(SpinWheelActivity.class.getName(), opened(R.id.spin_collect).getComponent().getClassName());
        assertEquals(WithdrawActivity.class.getName(), opened(R.id.coinL).getComponent().getClassName());
    }

    @Test
    public void quizReturnPaysOnceByTheTimeAway() {
        start();
        assertEquals("https://295.live.qureka.com/", opened(R.id.quizL).getDataString());
        awayFor(200);
        assertHeld(2550, 4050);
        assertEquals("2550", text(R.id.totalCoins));
        awayFor(700);   // a later trip elsewhere, with no partner page opened
        assertHeld(2550, 4050);
    }

    @Test
    public void quizReturnBands() {
        start();
        // Pairs of seconds away and expected payment: 60 s pays 0, 120 s pays 20, 240 s pays 50,
        // 400 s pays 100 and 700 s pays 500. Each partner link is opened first so there is a trip
        // to pay for.
        int[][] bands = {{60, 0}, {120, 20}, {240, 50}, {400, 100}, {700, 500}};
        int[] partners = {R.id.quizL, R.id.gameL, R.id.predictionL, R.id.cricketL, R.id.mathsL};
        for (int i = 0; i < bands.length; i++) {
            int before = prefs("hold").getInt("coins", 0);
            opened(partners[i]);
            awayFor(bands[i][0]);
            assertEquals("away " + bands[i][0] + " s", before + bands[i][1], prefs("hold").getInt("coins", 0));
            // After every return the resume flag is false again, whether or not coins were paid.
            assertFalse(prefs("QurekaQuizTime").getBoolean("isResumed", true));
        }
    }

    @Test
    public void aSavedCrashIsReportedOnce() {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("isCrashed", true).putString("message", "boom").commit();
        start();
        // The report is sent after start rather than during it, so the test waits for the flag to
        // clear.
        Host.waitFor(() -> !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isCrashed", true));
        assertEquals(1, server.crashReports().size());
        assertEquals("boom", server.crashReports().get(0).get("message"));
        restart();
        assertEquals(1, server.crashReports().size());
    }

    @Test
    public void holdCycleSendsTheHeldCoinsEveryFiveMinutes() {
        start();
        tap(R.id.collect);
        idle(5 * 60 * 1000);
        Host.waitFor(() -> "2550".equals(server.user(EMAIL).get("coins")));
        assertEquals("4050", server.user(EMAIL).get("lifeTimeEarning"));
        Host.waitFor(() -> prefs("user").getInt("coins", 0) == 2550);
        assertEquals(4050, prefs("user").getInt("lte", 0));
    }

    @Test
    public void anOverdueHoldIsSentAtStart() {
        prefs("user").edit().putString("email", EMAIL).commit();
        prefs("hold").edit().putBoolean("run", false).putInt("coins", 3000).putInt("lte", 5000).commit();
        prefs("prefs").edit().putBoolean("holdTime", true).putLong("holdEnd", System.currentTimeMillis() - 1000).commit();
        start();
        Host.waitFor(() -> "3000".equals(server.user(EMAIL).get("coins")));
        assertEquals("5000", server.user(EMAIL).get("lifeTimeEarning"));
    }

    @Test
    public void comingBackKeepsOneOfEachTimerAndLeavingStopsThemAndTheListeners() {
        long end = System.currentTimeMillis() + 3600000;
        prefs("prefs").edit().putBoolean("isisTicking", true).putLong("endTime", end).putBoolean("isisTickingFlip", true)
                .putLong("endTimeFlip", end).putBoolean("isisTickingCollect", true).putLong("endTimeCollect", end).commit();
        start();
        // Baseline taken after start, with the three stored timers running.
        int timers = queued();
        main.pause().stop().restart().resume();
        main.pause().stop().restart().resume();
        assertEquals(timers, queued());
        main.pause().stop().destroy();
        assertEquals(0, queued());
        // listeners left behind would reach the gone activity
        FirebaseDatabase.getInstance().getReference("Offers/isHidden").setValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        AdGem.get().reward(100);
    }

    // ---- helpers ----

    private void start() {
        main = Host.startHome();
    }

    /** The activity is destroyed and made again, as after the app was closed. */
    private void restart() {
        main.pause().stop().destroy();
        start();
    }

    /** Leaves the app for a while (written as a stored time in the past) and comes back. */
    private void awayFor(int seconds) {
        main.pause().stop();
        SharedPreferences quiz = prefs("QurekaQuizTime");
        // Moves the stored time back by seconds × 1000 ms, using now as the base when none is
        // stored; for example, 200 s moves it back 200000 ms before the activity returns.
        quiz.edit().putLong("time", quiz.getLong("time", System.currentTimeMillis()) - seconds * 1000L).commit();
        // restart then resume brings the activity back to the foreground; idling runs any work
        // that posts.
        main.restart().resume();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Messages left on the main looper: each running timer keeps its next tick there. */
    private static int queued() {
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the size of Robolectric's paused main-looper queue; the idle first runs anything
        // due now, so only future ticks are counted.
        return ((ShadowPausedMessageQueue) Shadow.extract(Looper.getMainLooper().getQueue())).internalGetSize();
    }

    private void assertHeld(int coins, int lte) {
        assertEquals(coins, prefs("hold").getInt("coins", 0));
        assertEquals(lte, prefs("hold").getInt("lte", 0));
    }

    private <T extends android.view.View> T home(int id) {
        // Looks views up in the Home fragment's view; requireView throws if the fragment has no
        // view yet.
        return main.get().firstFragment.requireView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) home(id)).getText().toString();
    }

    private int progress(int id) {
        return ((ProgressBar) home(id)).getProgress();
    }

    private void tap(int id) {
        home(id).performClick();
        // Click handlers may post work, and idling lets it finish before the assertions run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent opened(int id) {
        tap(id);
        // Returns the next intent the activity started, or null if the tap started none.
        return shadowOf(main.get()).getNextStartedActivity();
    }
}
