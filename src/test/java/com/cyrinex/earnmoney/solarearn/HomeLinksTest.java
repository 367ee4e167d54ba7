/*
 * Robolectric tests drive the Home tab against the TestBackend that setUp starts. Each test calls
 * start, which gives the signed-in user's server profile and the "hold" preferences the same coin
 * count, launches MainActivity and takes its first fragment as the HomeFragment. tap empties the
 * activity shadow's queue of started intents, clicks a view and returns the one intent that click
 * produced, so each assertion sees only its own navigation. Rewards from the AdGem and Pollfish
 * callbacks are checked both in the "hold" preferences and in the coins label. Offer visibility is
 * switched through the Firebase database path Offers/isHidden, together with the coin count.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.adgem.android.AdGem;
import com.ayetstudios.publishersdk.AyetSdk;
import com.google.firebase.database.FirebaseDatabase;
import com.pollfish.Pollfish;
import com.pollfish.callback.SurveyInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import app.earn.HomeFragment;
import backend.TestBackend;
import start.Host;

/** The Home tab's banners, games, partner pages, social links, offerwalls and offers. */
@RunWith(RobolectricTestRunner.class)
public class HomeLinksTest {
    private static final String EMAIL = "links@mail.example";
    /**
     * The pages a bundled banner may link to. The no-banner test accepts any of them because the
     * test does not fix which one is chosen, and the partner-tile test reuses them by index.
     */
    private static final List<String> PARTNERS = List.of("https://295.live.qureka.com/",
            "http://www.atmegame.com/?utm_source=Smartearn&utm_medium=Smartearn", "https://www.gamezop.com/?id=ZEUFc11ds");

    /**
     * Replaced before every test by Host.up; clearBanners and the logIn in start both go through
     * it.
     */
    private TestBackend server;
    private MainActivity activity;
    private HomeFragment home;

    @Before
    public void setUp() {
        server = Host.up();
    }

    @Test
    public void serverBannersShowTheirImagesAndOpenTheirLinks() {
        start(1000);
        // A non-null drawable is not enough. picasso also requires the drawable's class to be
        // PicassoDrawable, so the wait ends only once Picasso has delivered an image into both
        // banners.
        Host.waitForPicasso(() -> picasso(home.collectCard) && picasso(home.quiz2Image));
        assertEquals("https://games.example/quiz", tap(home.collectCard).getDataString());
        assertEquals("https://games.example/arcade", tap(home.quiz2Image).getDataString());
    }

    @Test
    public void noBannerShowsABundledBannerLinkedToAPartnerPage() {
        // With no banners on the server, both image views must still be visible and must link to
        // one of PARTNERS.
        server.clearBanners();
        start(1000);
        for (ImageView banner : new ImageView[]{home.collectCard, home.quiz2Image}) {
            assertEquals(View.VISIBLE, banner.getVisibility());
            assertTrue(PARTNERS.contains(tap(banner).getDataString()));
        }
    }

    @Test
    public void gamesGridListsTheServersGamesAndATapOpensOne() {
        start(1000);
        RecyclerView grid = home.gameRecyclerView;
        // The adapter is set after the server answers, so the wait checks both that it exists and
        // that it already holds all three games.
        Host.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3);
        // The grid is measured at 720 px wide with unbounded height and then laid out by hand,
        // which creates the view holders that findViewHolderForAdapterPosition needs; without this
        // the holder at position 1 would be null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        grid.layout(0, 0, 720, grid.getMeasuredHeight());
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        View tile = grid.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Fruit Slice", ((android.widget.TextView) tile.findViewById(R.id.gameName)).getText().toString());
        assertEquals("https://games.example/fruit-slice", tap(tile).getDataString());
    }

    @Test
    public void partnerPagesOpenInACustomTabWhenABrowserServesThem() {
        // Registers a browser package that serves custom tabs (the true flag), so each partner
        // link must be sent to that package with a session extra and a share menu item.
        Host.browser("browser.example", true);
        start(1000);
        // tiles and urls are parallel arrays: tapping tiles[i] must open urls[i].
        int[] tiles = {R.id.quizL, R.id.gameL, R.id.predictionL, R.id.cricketL, R.id.sportsL, R.id.mathsL, R.id.viewMore};
        String[] urls = {PARTNERS.get(0), PARTNERS.get(2), "https://327.win.predchamp.com/", PARTNERS.get(1),
                "http://66.go.mglgamez.com/", "https://quizzop.com/?id=QUIZZOP_PARTNER_ID",
                "https://www.gamezop.com/?id=GAMEZOP_PARTNER_ID"};
        for (int i = 0; i < tiles.length; i++) {
            // Cleared before each tap, so the check below proves that this tap set isResumed back
            // to true.
            home.isResumed = false;
            Intent opened = tap(activity.findViewById(tiles[i]));
            assertEquals(urls[i], opened.getDataString());
            assertEquals("browser.example", opened.getPackage());
            assertTrue(opened.hasExtra("android.support.customtabs.extra.SESSION"));
            assertTrue(opened.getBooleanExtra("android.support.customtabs.extra.SHARE_MENU_ITEM", false));
            assertTrue(home.isResumed);
        }
    }

    @Test
    public void withoutCustomTabsAPartnerPageTriesChromeThenAnyBrowser() {
        start(1000);
        // With no custom-tab browser registered, the first tap targets the com.android.chrome
        // package explicitly and still marks the fragment resumed.
        Intent chrome = tap(activity.findViewById(R.id.quizL));
        assertEquals("com.android.chrome", chrome.getPackage());
        assertEquals(PARTNERS.get(0), chrome.getDataString());
        assertTrue(home.isResumed);

        Host.browser("browser.example", false);
        // With a browser registered that lacks custom tabs, and with checkActivities making an
        // unresolvable start fail, the next tap must produce a plain view intent with no package,
        // which any browser can take.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent any = tap(activity.findViewById(R.id.predictionL));
        assertNull(any.getPackage());
        assertEquals("https://327.win.predchamp.com/", any.getDataString());
    }

    @Test
    public void socialRowOpensItsAddress() {
        start(1000);
        assertEquals("https://telegram.example/", tap(activity.findViewById(R.id.l1)).getDataString());
        assertEquals("mailto:support@mail.example", tap(activity.findViewById(R.id.l5)).getDataString());
    }

    @Test
    public void adgemRewardAddsItsCoinsToHoldCoinsAndLte() {
        start(1000);
        // start seeded 1000 coins, so a 250 reward must give 1250 in both the coins and lte keys
        // and in the label.
        AdGem.get().reward(250);
        SharedPreferences hold = prefs("hold");
        assertEquals(1250, hold.getInt("coins", 0));
        assertEquals(1250, hold.getInt("lte", 0));
        assertEquals("1250", home.coinsText.getText().toString());
    }

    @Test
    public void offerwallCardsShowTheirWallOnlyWhenAvailable() {
        start(1000);
        // The first click comes before setOfferWallReady, so only the toast appears. Once the wall
        // is ready, one more click must show it exactly once.
        activity.findViewById(R.id.adgem).performClick();
        assertEquals("OfferWall Unavailable", ShadowToast.getTextOfLatestToast());
        AdGem.get().setOfferWallReady(true);
        activity.findViewById(R.id.adgem).performClick();
        assertEquals(1, AdGem.get().getOfferWallShown());

        activity.findViewById(R.id.ayt).performClick();
        // AyetSdk records the offerwall under the name SolarEarn. After reset, the same card
        // answers with the toast instead.
        assertEquals(List.of("SolarEarn"), AyetSdk.offerwallsShown());
        AyetSdk.reset();
        activity.findViewById(R.id.ayt).performClick();
        assertEquals("Not Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void completedPollfishSurveyPays500() {
        start(1000);
        // The survey is made available before the click, so the toast reads Loading rather than
        // Survey not available. Completing it adds 500 to the 1000 seeded coins, giving 1500.
        Pollfish.makeSurveyAvailable(new SurveyInfo());
        activity.findViewById(R.id.pollfish).performClick();
        assertEquals("Loading", ShadowToast.getTextOfLatestToast());
        Pollfish.completeSurvey();
        SharedPreferences hold = prefs("hold");
        assertEquals(1500, hold.getInt("coins", 0));
        assertEquals(1500, hold.getInt("lte", 0));
        assertEquals("1500", home.coinsText.getText().toString());
    }

    @Test
    public void pollfishCallbacksReachTheHomeTabsToasts() {
        start(1000);
        activity.findViewById(R.id.pollfish).performClick();
        assertEquals("Survey not available", ShadowToast.getTextOfLatestToast());
        // Calls the listeners stored in home.pollfishParams directly, to check that each one shows
        // its own toast on the Home tab.
        home.pollfishParams.userNotEligibleListener.onUserNotEligible();
        assertEquals("Not Eligible for survey", ShadowToast.getTextOfLatestToast());
        home.pollfishParams.userRejectedSurveyListener.onUserRejectedSurvey();
        assertEquals("Survey Rejected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offersShowWhenNotHiddenAndCoinsOver15000AndOpenOfferActivity() {
        // Written before start, so the fragment's first read already sees false; 20000 coins is
        // above the limit of 15000.
        FirebaseDatabase.getInstance().getReference("Offers/isHidden").setValue(false);
        start(20000);
        Host.waitFor(() -> home.offerLayout.getVisibility() == View.VISIBLE);
        assertEquals(OfferActivity.class.getName(), tap(home.offerCard).getComponent().getClassName());

        // Flipping the flag while the screen is open must hide the card again, so the fragment
        // keeps listening instead of reading once.
        FirebaseDatabase.getInstance().getReference("Offers").child("isHidden").setValue(true);
        Host.waitFor(() -> home.offerLayout.getVisibility() == View.GONE);
    }

    @Test
    public void offersStayHiddenAt15000Coins() {
        FirebaseDatabase.getInstance().getReference("Offers/isHidden").setValue(false);
        // Exactly 15000 coins keeps the card gone even with the flag false, so the coin check is
        // strictly greater than 15000.
        start(15000);
        Host.waitFor(() -> home.offerLayout.getVisibility() == View.GONE);
    }

    @Test
    public void offersStayHiddenWithNoIsHiddenNode() {
        // No Offers/isHidden node is written, and the card is already gone right after start,
        // without any wait.
        start(1000);
        assertEquals(View.GONE, home.offerLayout.getVisibility());
    }

    /** Logged in as a user the server knows, with those coins held; waits for Home's answers. */
    private void start(int coins) {
        // The server profile gets coins and lifeTimeEarning set to the same count.
        Host.logIn(server, EMAIL, "coins", String.valueOf(coins), "lifeTimeEarning", String.valueOf(coins));
        // The local "hold" coins get the same value; the reward tests add their amounts onto it,
        // so 1000 plus 250 is 1250.
        prefs("hold").edit().putInt("coins", coins).commit();
        activity = Host.startHome().get();
        // The tests rely on firstFragment being the Home tab.
        home = (HomeFragment) activity.firstFragment;
    }

    /** Clicks the view and returns the activity it started. */
    private Intent tap(View view) {
        // The loop body is empty because each getNextStartedActivity call removes one entry; the
        // loop ends when the queue is empty.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drops what was started before
        }
        view.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A click that starts nothing fails here, rather than later at a null dereference.
        assertNotNull(next);
        return next;
    }

    private static boolean picasso(ImageView view) {
        // The drawable is compared by its simple class name, since PicassoDrawable is not
        // referenced as a type here.
        return view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable");
    }
}
