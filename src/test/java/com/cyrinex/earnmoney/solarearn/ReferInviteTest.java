/*
 * Robolectric tests for the refer screen and the referred-friends list, run against a TestBackend
 * returned by Host.up(). setUp stores a referral code and a coin balance in preferences, and both
 * screens read them during setup. The list tests seed backend users whose referredBy field either
 * matches the stored code or does not, then wait for the asynchronous request to finish before
 * checking rows, totals, toasts and the progress dialog. The last test compares
 * Host.volleyThreads() across two openings of the list to show that requests share one queue.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import adapters.InviteEarningsAdapter.EarnViewHolder;
import app.fenrilin.InviteFriendsResponseListener;
import backend.TestBackend;
import start.Host;

/** The refer screen and the referred-friends list, over the stub server. */
@RunWith(RobolectricTestRunner.class)
public class ReferInviteTest {
    private Context context;
    /**
     * Kept so that tests can add users and schedule failures before building an activity.
     */
    private TestBackend server;

    @Before
    public void setUp() {
        server = Host.up();
        context = RuntimeEnvironment.getApplication();
        // Both screens read the referral code from the "user" preferences during setup.
        prefs("user").edit().putString("referralCode", "REF001").commit();
        // The list header shows this balance, so the test expects "777".
        prefs("hold").edit().putInt("coins", 777).commit();
    }

    @Test
    public void referScreenShowsAndCopiesTheCodeAndInvites() {
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class).setup().get();
        assertEquals("REF001", text(activity.findViewById(R.id.referCode)));

        View copy = activity.findViewById(R.id.copy);
        copy.performClick();
        ClipData clip = ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        // The clip label and text are both checked, not just the text.
        assertEquals("ReferCode", clip.getDescription().getLabel().toString());
        assertEquals("REF001", clip.getItemAt(0).getText().toString());
        // After a copy, the button background is switched to ic_copiedbg.
        assertEquals(R.drawable.ic_copiedbg, shadowOf(copy.getBackground()).getCreatedFromResId());

        activity.findViewById(R.id.referFriends).performClick();
        assertEquals(InviteEarnings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareBuildsItsChooser() {
        ReferActivity activity = Robolectric.buildActivity(ReferActivity.class).setup().get();
        // Sharing starts a chooser that wraps the real send intent.
        activity.findViewById(R.id.refer_now).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        // The chooser carries the send intent as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        String message = share.getStringExtra(Intent.EXTRA_TEXT);
        // The message must contain both the stored code and the store link.
        assertTrue(message.contains("REFER CODE => REF001"));
        assertTrue(message.contains("https://play.google.com/store/apps/details?id=com.cyrinex.earnmoney.solarearn"));
    }

    @Test
    public void listShowsTheReferredFriendsWithTotals() {
        // The user who owns REF001 is not expected among the referred friends.
        server.addUser("name", "Me", "referralCode", "REF001");
        server.addUser("name", "Ann", "email", "ann@mail.example", "coins", "300", "lifeTimeEarning", "1200", "referredBy", "REF001");
        server.addUser("name", "Bob", "email", "bob@mail.example", "coins", "50", "lifeTimeEarning", "455", "referredBy", "REF001");
        // Referred through another code, so this user must not be listed or counted.
        server.addUser("name", "Cy", "referredBy", "OTHER1");
        InviteEarnings activity = Robolectric.buildActivity(InviteEarnings.class).setup().get();
        assertEquals("777", text(activity.findViewById(R.id.totalCoins)));

        // Wait until the second row is bound, which means both friends have arrived.
        Host.waitFor(() -> activity.recyclerView.findViewHolderForAdapterPosition(1) != null);
        assertFalse(activity.progressDialog.isShowing());
        assertEquals("2", text(activity.friendsJoinedView));
        // 165 is one tenth of the two friends' combined lifetime earnings, 1200 + 455 = 1655, with
        // the fraction dropped.
        assertEquals("165", text(activity.referrerCoinsView));
        // Rows follow the order in which the friends were added.
        EarnViewHolder ann = (EarnViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Ann", text(ann.nameView));
        assertEquals("ann@mail.example", text(ann.emailView));
        assertEquals("300", text(ann.coinView));
        assertEquals("1200", text(ann.lifeTimeEarningView));
        assertEquals("Bob", text(((EarnViewHolder) activity.recyclerView.findViewHolderForAdapterPosition(1)).nameView));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void noFriendsShowsEmptyAndTheButtonsLeave() {
        InviteEarnings activity = Robolectric.buildActivity(InviteEarnings.class).setup().get();
        // With no matching friends the reply's message is shown as a toast, which is what the wait
        // watches for.
        Host.waitFor(() -> "Empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.progressDialog.isShowing());
        // No adapter is attached when the list is empty.
        assertNull(activity.adapter);
        assertEquals("0", text(activity.friendsJoinedView));

        activity.findViewById(R.id.refer).performClick();
        assertEquals(ReferActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorClosesTheProgressWithAToast() {
        // Makes the next request to the referred-friends endpoint fail once.
        server.failNext("https://backend.example/solarearn/apps/list_ReferredFriends.php", 1);
        InviteEarnings activity = Robolectric.buildActivity(InviteEarnings.class).setup().get();
        Host.waitFor(() -> !activity.progressDialog.isShowing());
        // The failure produces exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(activity.adapter);

        activity.progressDialog.show();   // so does an answer without the friends list
        // The listener is fed a reply directly, bypassing the network.
        new InviteFriendsResponseListener(activity).onResponse("{\"message\":\"Empty\"}");
        assertFalse(activity.progressDialog.isShowing());
        // The second toast comes from the message-only reply.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void reopeningTheListStartsNoNewRequestThreads() {
        InviteEarnings first = Robolectric.buildActivity(InviteEarnings.class).setup().get();
        // The first request must finish before threads are counted, so the count includes any
        // started for it.
        Host.waitFor(() -> !first.progressDialog.isShowing());
        long threads = Host.volleyThreads();
        InviteEarnings again = Robolectric.buildActivity(InviteEarnings.class).setup().get();
        Host.waitFor(() -> !again.progressDialog.isShowing());
        // An unchanged count means the second opening started no new request threads.
        assertEquals(threads, Host.volleyThreads());
    }

    private static String text(View view) {
        // Reads any TextView's text as a String; callers pass views found by id or held by a row.
        return ((TextView) view).getText().toString();
    }
}
