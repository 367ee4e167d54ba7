/*
 * Tests the watch-video screen, whose slots each pay a fixed amount once and then lock for a set
 * time saved in "TimePrefsW". Its two banners are filled from the test backend. A slot tap pays
 * into "hold", raises the "watchVideo" counter in "Counter", shows a rewarded ad and greys the
 * card. On start, any lock whose end time has passed is freed and the counter goes down by one.
 * The open helper waits for both banner requests to finish, so no test reads a banner mid-load.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.unity3d.ads.UnityAds;

import java.lang.ref.WeakReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import backend.TestBackend;
import start.Host;

/** The watch-video screen, its ten slots (one slot a path) and its two banners. */
@RunWith(RobolectricTestRunner.class)
public class WatchVideoTest {
    /**
     * The backend returned by Host.up, used here to make banner requests fail.
     */
    private TestBackend server;
    private Context context;

    @Before
    public void setUp() {
        server = Host.up();
        context = RuntimeEnvironment.getApplication();
        // Seeds 40 coins and 60 lifetime earnings, so each payout can be read as a difference.
        prefs("hold").edit().putInt("coins", 40).putInt("lte", 60).commit();
    }

    @Test
    public void aSlotPaysCountsAndLocksAndARestartedScreenKeepsTheLock() {
        ActivityController<WatchVideoActivity> controller = open();
        WatchVideoActivity screen = controller.get();
        assertEquals("40", screen.totalCoinsText.getText().toString());
        // Loaded first because the test expects exactly one shown placement.
        UnityAds.load("Rewarded_Android");   // as the Home tab loaded it before

        screen.collectCard9.performClick();   // 18 hours, 200 coins
        // A second tap on the now locked slot pays nothing and shows no ad, so the totals below
        // count a single payment.
        screen.collectCard9.performClick();

        // 40 + 200 = 240 coins and 60 + 200 = 260 lifetime.
        assertEquals(240, prefs("hold").getInt("coins", 0));
        assertEquals(260, prefs("hold").getInt("lte", 0));
        assertEquals("240", screen.totalCoinsText.getText().toString());
        assertEquals(1, prefs("Counter").getInt("watchVideo", 0));
        assertEquals(1, UnityAds.shownPlacements().size());
        // A locked card turns black_200.
        assertEquals(color(R.color.black_200), colorOf(screen.collectCard9));
        controller.pause().stop().destroy();
        long left = prefs("TimePrefsW").getLong("endTime9", 0) - System.currentTimeMillis();
        // Slot 9 locks for 18 hours, 64800000 ms; the lower bound leaves 800 s of slack for the
        // test's own running time.
        assertTrue(left > 64000000 && left <= 64800000);

        WatchVideoActivity again = open().get();
        // A new screen reads the saved lock and shows the card locked again, so the tap below pays
        // nothing.
        assertEquals(color(R.color.black_200), colorOf(again.collectCard9));
        again.collectCard9.performClick();
        assertEquals(240, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void anExpiredLockIsFreedOnStart() {
        // Slot 4 is locked with an end time already one second in the past.
        prefs("TimePrefsW").edit().putBoolean("isTimeRunning4", true)
                .putLong("endTime4", System.currentTimeMillis() - 1000).commit();
        prefs("Counter").edit().putInt("watchVideo", 3).commit();

        WatchVideoActivity screen = open().get();

        assertEquals(context.getString(R.string.watch_now), screen.timerLabel4.getText().toString());
        // The freed card returns to purple_500 and its label returns to watch_now.
        assertEquals(color(R.color.purple_500), colorOf(screen.collectCard4));
        // Freeing the expired lock took one off the counter, from 3 to 2.
        assertEquals(2, prefs("Counter").getInt("watchVideo", 0));
        screen.collectCard4.performClick();   // 15 minutes, 50 coins
        // 40 + 50 = 90.
        assertEquals(90, prefs("hold").getInt("coins", 0));
    }

    @Test
    public void bannersShowTheServersOrABundledBannerAndOpenTheirLinks() {
        WatchVideoActivity screen = open().get();
        ImageView banner3 = screen.findViewById(R.id.quiz_3);
        ImageView banner4 = screen.findViewById(R.id.quiz_4);

        // banner 3 is visible on the server: its link; banner 4 is not: a bundled one with a partner link
        assertEquals("https://games.example/rewards", tap(screen, banner3).getDataString());
        assertNotNull(banner4.getDrawable());
        Intent partner = tap(screen, banner4);
        assertEquals(Intent.ACTION_VIEW, partner.getAction());
        // The bundled banner opens a view intent, but not to the link banner 4 holds on the
        // server.
        assertNotEquals("https://games.example/bonus", partner.getDataString());
    }

    @Test
    public void aServerErrorHidesTheBanners() {
        // Fails the next two banner requests, one for each banner the screen loads.
        server.failNext("https://rewards.example/apps/getBanner.php", 2);

        WatchVideoActivity screen = open().get();

        assertEquals(View.GONE, screen.findViewById(R.id.quiz_3).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.quiz_4).getVisibility());
    }

    @Test
    public void aClosedScreenIsLetGo() {
        // Keeps only a weak reference to the destroyed screen, so Host.assertLetGo can check that
        // nothing still holds it.
        Host.assertLetGo(new WeakReference<>(open().pause().stop().destroy().get()));
    }

    /** Opens the screen and waits until both banner requests are answered (a link or hidden). */
    private static ActivityController<WatchVideoActivity> open() {
        ActivityController<WatchVideoActivity> controller = Robolectric.buildActivity(WatchVideoActivity.class).setup();
        // A banner counts as done when it has a click listener (a link was set) or is GONE (its
        // request failed); waitFor receives that condition for each banner in turn.
        for (int id : new int[]{R.id.quiz_3, R.id.quiz_4}) {
            View banner = controller.get().findViewById(id);
            Host.waitFor(() -> banner.hasOnClickListeners() || banner.getVisibility() == View.GONE);
        }
        return controller;
    }

    private static Intent tap(WatchVideoActivity screen, View view) {
        view.performClick();
        // The activity the click started, or null if it started none.
        return shadowOf(screen).getNextStartedActivity();
    }

    private int color(int id) {
        return ContextCompat.getColor(context, id);
    }

    private static int colorOf(CardView card) {
        // The card's default background color, compared against color resources.
        return card.getCardBackgroundColor().getDefaultColor();
    }
}
