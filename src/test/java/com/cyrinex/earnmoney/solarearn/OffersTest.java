/*
 * Robolectric tests of OfferActivity, which reads offers from the Firebase database path Offer and
 * a banner from the TestBackend. seed writes one offer node under its key. open builds the
 * activity and waits until there is either an adapter or the empty-list gif, and until the banner
 * has either a click listener or is gone. row waits for the RecyclerView to lay out a position
 * before returning its holder. Offers marked hide, or already completed by the uid set in setUp,
 * keep their position but get zero height. Starting an offer writes a completedUsers record that
 * falls due extraTime milliseconds later; once it is due, a click collects the coins.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyrinex.earnmoney.solarearn.OfferActivity.OfferAdapter.OfferViewHolder;
import com.google.firebase.database.FirebaseDatabase;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backend.TestBackend;
import start.Host;

/** The offers screen over the database stand-in and the stub server. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {
    /**
     * Written into the "user" preferences in setUp; completedUsers records are keyed by it.
     */
    private static final String UID = "UID000000000042";
    /**
     * The banner endpoint passed to failNext, which makes its next request fail.
     */
    private static final String BANNERS = "https://offers.example/apps/getBanner.php";
    private Context context;
    private TestBackend server;

    @Before
    public void setUp() {
        server = Host.up();
        context = RuntimeEnvironment.getApplication();
        // Set before any activity starts, so the screen finds the uid when it reads records.
        prefs("user").edit().putString("uid", UID).commit();
    }

    @Test
    public void listShowsTheSeededOffersAndCloseLeaves() {
        seed("a1", "Install Alpha", 50, "games.example/alpha", 60000, false);
        seed("b2", "Hidden Beta", 70, "games.example/beta", 60000, true);
        OfferActivity activity = open();

        OfferViewHolder alpha = row(activity, 0);
        // The gif marks an empty list, so it is hidden when offers exist. The adapter holds both
        // seeded offers, the hidden one included.
        assertEquals(View.GONE, activity.gifView.getVisibility());
        assertEquals(2, activity.adapter.getItemCount());
        assertEquals("Install Alpha", alpha.nameView.getText().toString());
        assertEquals("Do Install Alpha", alpha.descView.getText().toString());
        assertEquals("50", alpha.coinView.getText().toString());
        // Hidden Beta keeps its position but is laid out with zero height.
        assertEquals(0, row(activity, 1).itemView.getHeight());

        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyDatabaseShowsNoOfferAndAClosedListHearsNoMore() {
        ActivityController<OfferActivity> controller = Robolectric.buildActivity(OfferActivity.class).setup();
        OfferActivity activity = controller.get();
        // The No Offer toast, together with a settled banner, marks that the empty answer has been
        // handled.
        Host.waitFor(() -> "No Offer".equals(ShadowToast.getTextOfLatestToast())
                && (activity.quizView.hasOnClickListeners() || activity.quizView.getVisibility() == View.GONE));
        assertEquals(View.VISIBLE, activity.gifView.getVisibility());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getChildCount());

        controller.pause().stop().destroy();   // a listener left behind would toast on another screen
        // After destroy, seeding and then deleting Offer must add no toast, so the count stays at
        // the one No Offer toast from before.
        seed("a1", "Install Alpha", 50, "games.example/alpha", 60000, false);
        FirebaseDatabase.getInstance().getReference("Offer").setValue(null);
        // Idling the main looper delivers any database callbacks queued by the two writes.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowToast.shownToastCount());
    }

    @Test
    public void removedOffersLeaveNoRowsBehind() {
        seed("a1", "Install Alpha", 50, "games.example/alpha", 60000, false);
        OfferActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        row(activity, 0);
        // Deletes every offer while a row is laid out. The list must have no children by the time
        // the No Offer toast appears.
        FirebaseDatabase.getInstance().getReference("Offer").setValue(null);
        while (!"No Offer".equals(ShadowToast.getTextOfLatestToast())) {
            shadowOf(Looper.getMainLooper()).runOneTask();   // the database's answer, before any new frame
        }
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void bannerThreeFromTheServerOpensItsLink() {
        OfferActivity activity = open();
        // With the server's banners present, the banner is visible and opens its server link as an
        // ACTION_VIEW intent.
        assertEquals(View.VISIBLE, activity.quizView.getVisibility());
        activity.quizView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://games.example/offers", link.getDataString());
    }

    @Test
    public void bannerFallsBackToBundledArtAndHidesOnError() {
        server.clearBanners();
        OfferActivity bundled = open();
        bundled.quizView.performClick();
        String partner = shadowOf(bundled).getNextStartedActivity().getDataString();
        // The test does not fix which bundled partner is chosen, so the link is matched against
        // any of three patterns.
        assertTrue(partner, partner.matches("https://PARTNER_ID\\.win\\.qureka\\.com|http://www\\.atmegame\\.com/.*|https://www\\.gamezop\\.com/.*"));

        long threads = Host.volleyThreads();
        server.failNext(BANNERS, 1);
        // The one failed banner request must leave the view gone rather than showing bundled art.
        assertEquals(View.GONE, open().quizView.getVisibility());
        assertEquals(threads, Host.volleyThreads());   // the banner request goes on the shared queue
    }

    @Test
    public void startingAnOfferWritesItsRecordAndOpensItsLink() {
        seed("a1", "Install Alpha", 50, "games.example/alpha", 60000, false);
        OfferActivity activity = open();
        // Clicking an offer not yet started opens the steps dialog with the offer's extras text.
        row(activity, 0).clickCard.performClick();

        Dialog steps = ShadowDialog.getLatestDialog();
        assertEquals("Step 1: Install Alpha", ((TextView) steps.findViewById(R.id.extras)).getText().toString());
        // The clock is read on both sides of the click to bound the due time: timestamp must be
        // click time plus extraTime (60000), so between before+60000 and after+60000.
        long before = System.currentTimeMillis();
        steps.findViewById(R.id.click).performClick();
        long after = System.currentTimeMillis();

        assertTrue(!steps.isShowing());
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://games.example/alpha", link.getDataString());
        Host.waitFor(() -> Host.read("Offer/a1/completedUsers/" + UID).getValue() != null);
        Map<?, ?> record = (Map<?, ?>) Host.read("Offer/a1/completedUsers/" + UID).getValue();
        assertEquals(false, record.get("isCompleted"));
        long due = (Long) record.get("timestamp");
        assertTrue(due >= before + 60000 && due <= after + 60000);
        // While the record is pending, the row is loading and shows the verifying string in place
        // of its coins.
        Host.waitFor(() -> row(activity, 0).isLoading);
        assertEquals(context.getString(R.string.verifying), row(activity, 0).coinView.getText().toString());
    }

    @Test
    public void aDueOfferIsCollectedOnceAndStaysHidden() {
        seed("a1", "Install Alpha", 50, "games.example/alpha", 60000, false);
        seed("c3", "Play Gamma", 30, "https://games.example/gamma", 60000, false);
        Map<String, Object> due = new HashMap<>();
        due.put("isCompleted", false);
        // A timestamp one second in the past with isCompleted false makes a1 already due when the
        // screen opens.
        due.put("timestamp", System.currentTimeMillis() - 1000);
        FirebaseDatabase.getInstance().getReference("Offer").child("a1").child("completedUsers").child(UID).setValue(due);
        SharedPreferences hold = prefs("hold");
        // 100 coins and 400 lte; collecting the 50-coin offer must give 150 and 450.
        hold.edit().putInt("coins", 100).putInt("lte", 400).commit();
        OfferActivity activity = open();
        String collect = context.getString(R.string.collect);
        // Row 0 shows the collect string once the due record is read, while Play Gamma, which has
        // no record, still shows its 30 coins.
        Host.waitFor(() -> collect.contentEquals(row(activity, 0).coinView.getText()));
        assertEquals("30", row(activity, 1).coinView.getText().toString());

        OfferViewHolder alpha = row(activity, 0);
        alpha.clickCard.performClick();
        // Collecting hides the row at once, before the coins update.
        assertEquals(View.GONE, alpha.itemView.getVisibility());
        Host.waitFor(() -> hold.getInt("coins", 0) == 150);
        assertEquals(450, hold.getInt("lte", 0));
        assertEquals(true, ((Map<?, ?>) Host.read("Offer/a1/completedUsers/" + UID).getValue()).get("isCompleted"));
        // Collecting also shows the Rewarded_Android Unity placement.
        assertTrue(UnityAds.shownPlacements().contains("Rewarded_Android"));

        // A second screen reads isCompleted as true, so it collapses the row and leaves coins at
        // 150: a completed offer pays only once.
        OfferActivity again = open();
        Host.waitFor(() -> row(again, 0).isCompleted);
        assertEquals(0, row(again, 0).itemView.getHeight());
        assertTrue(row(again, 1).itemView.getHeight() > 0);
        assertEquals(150, hold.getInt("coins", 0));
    }

    @Test
    public void aRecycledRowShowsItsOwnOffer() {
        // a00 is the hidden offer expected at position 0, followed by fifteen visible offers a01
        // to a15, so scrolling reuses holders across hidden and visible rows.
        seed("a00", "Hidden", 10, "games.example/0", 60000, true);
        for (int i = 1; i < 16; i++) {
            seed(String.format("a%02d", i), "Offer " + i, 10 + i, "games.example/" + i, 60000, false);
        }
        OfferActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        for (int step = 0; step < 40; step++) {
            list.scrollBy(0, 40);
            Host.waitFor(() -> !list.isLayoutRequested());
            for (int i = 0; i < list.getChildCount(); i++) {
                OfferViewHolder holder = (OfferViewHolder) list.getChildViewHolder(list.getChildAt(i));
                // Only position 0 may have zero height; a reused holder that kept the hidden row's
                // collapsed size would fail here.
                assertTrue(holder.getAdapterPosition() == 0 || holder.itemView.getHeight() > 0);
            }
        }
    }

    /** Opens the screen and waits for the offers and for the banner's answer (a link or hidden). */
    private static OfferActivity open() {
        OfferActivity activity = Robolectric.buildActivity(OfferActivity.class).setup().get();
        // The gif alternative lets open return for an empty database, where no adapter condition
        // would ever hold.
        Host.waitFor(() -> (activity.adapter != null || activity.gifView.getVisibility() == View.VISIBLE)
                && (activity.quizView.hasOnClickListeners() || activity.quizView.getVisibility() == View.GONE));
        return activity;
    }

    /** The laid-out row at position (waits for the list to lay it out). */
    private static OfferViewHolder row(OfferActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // An AtomicReference lets the lambda hand back the holder it found, since a lambda cannot
        // assign a local.
        AtomicReference<RecyclerView.ViewHolder> holder = new AtomicReference<>();
        Host.waitFor(() -> {
            holder.set(list.findViewHolderForAdapterPosition(position));
            // A holder can exist while a layout is still pending; waiting until isLayoutRequested
            // clears makes its height final.
            return holder.get() != null && !list.isLayoutRequested();
        });
        return (OfferViewHolder) holder.get();
    }

    private static void seed(String key, String name, int coin, String link, long extraTime, boolean hide) {
        Map<String, Object> offer = new HashMap<>();
        offer.put("keyId", key);
        offer.put("name", name);
        offer.put("desc", "Do " + name);
        // Every offer points at an image bundled as an app resource, so the row image comes from
        // the app itself.
        offer.put("imageLink", "android.resource://com.cyrinex.earnmoney.solarearn/mipmap/banner_a");
        offer.put("coin", coin);
        offer.put("link", link);
        offer.put("extras", "Step 1: " + name);
        offer.put("extraTime", extraTime);
        offer.put("hide", hide);
        // Written under Offer/key, the same path the screen reads and the path that completedUsers
        // records sit under.
        FirebaseDatabase.getInstance().getReference("Offer").child(key).setValue(offer);
    }
}
