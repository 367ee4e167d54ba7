/*
 * Robolectric tests for the profile screen, the privacy-policy web page and the notification
 * fallback that opens a quiz in a browser tab and pays coins for time spent away. Each test builds
 * its activity after Host.up() and, where it matters, seeds shared preferences first, because the
 * activities read them while being set up. Dialog-driven flows go through click, which presses a
 * button on the latest AlertDialog and then idles the main looper. The fallback tests use awayFor
 * to rewind the stored leave time between stop and resume, and hold and coins to set and read the
 * "hold" preferences the payout changes.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;
import static start.Host.text;

import android.Manifest;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Collections;

import de.hdodenhof.circleimageview.CircleImageView;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class ProfilePrivacyTest {
    /**
     * Application context, used only for the package name in the photo URI.
     */
    private Context context;

    @Before
    public void setUp() {
        // Runs before any activity is built, so every test starts from whatever state Host.up()
        // establishes.
        Host.up();
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void theProfileShowsTheStoredUserAndTheAccountPhoto() {
        // commit rather than apply, so the values are written before the activity reads them in
        // setup.
        prefs("user").edit().putString("name", "Asha Rao")
                .putString("email", "asha@mail.example").putString("uid", "UID42")
                .putString("date", "Jan 01, 2024").putString("time", "10:00 AM").commit();
        // a picture Picasso can load on this host (file URIs need Picasso's exifinterface, not served)
        Uri photo = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.drawable.daily_cash);
        // Account built with the photo URI; the profile image is later expected to change from its
        // placeholder.
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, "asha@mail.example", "Asha Rao",
                null, null, photo, 0L, "1", Collections.emptySet());
        new GoogleSignInResult(account, Status.RESULT_SUCCESS);

        // setup() drives the activity through create, start and resume, so the views are filled
        // when the assertions run.
        UserID profile = Robolectric.buildActivity(UserID.class).setup().get();
        assertEquals("Asha Rao", text(profile, R.id.userName));
        assertEquals("asha@mail.example", text(profile, R.id.userEmail));
        assertEquals("UID42", text(profile, R.id.userID));
        // The creation line is the stored date and time joined by " at ".
        assertEquals("Jan 01, 2024 at 10:00 AM", text(profile, R.id.createdON));
        CircleImageView image = profile.findViewById(R.id.profile);
        // The profile border is expected to be green and 2 pixels wide.
        assertEquals(Color.parseColor("#25d367"), image.getBorderColor());
        assertEquals(2, image.getBorderWidth());
        // Capture the drawable before loading finishes, so the wait below can detect the swap.
        Drawable placeholder = image.getDrawable();
        // Blocks until the image no longer holds the placeholder drawable.
        Host.waitForPicasso(() -> image.getDrawable() != placeholder);

        profile.findViewById(R.id.back).performClick();
        // The back view finishes the activity rather than starting another.
        assertTrue(profile.isFinishing());
    }

    @Test
    public void withoutAnAccountTheProfileKeepsItsPlaceholder() {
        // No account and no stored user are set up here.
        UserID profile = Robolectric.buildActivity(UserID.class).setup().get();
        CircleImageView image = profile.findViewById(R.id.profile);
        Drawable placeholder = image.getDrawable();
        // Run every pending main-looper task, so a load that was going to happen would already
        // have replaced the drawable.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(placeholder, image.getDrawable());
        // With no stored date or time, both sides of the join are empty, leaving only " at ".
        assertEquals(" at ", text(profile, R.id.createdON));
    }

    @Test
    public void thePolicyPageLoadsItsAddressReloadsAndCloseLeaves() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // The page must load the URL from the privacy_policy_url string resource.
        assertEquals(policy.getString(R.string.privacy_policy_url), shadowOf(web).getLastLoadedUrl());
        policy.findViewById(R.id.reload).performClick();
        // Reload is done by loading a javascript: URL, so the last loaded URL becomes that script
        // rather than the policy address.
        assertEquals("javascript:window.location.reload(true)", shadowOf(web).getLastLoadedUrl());
        policy.findViewById(R.id.close).performClick();
        assertTrue(policy.isFinishing());
    }

    @Test
    public void aConfirmedDownloadIsEnqueuedIntoDownloads() {
        // Permission is granted before the download starts, so the listener skips the request and
        // shows the confirm dialog straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // Calls the WebView's download listener directly, as a tapped download link would, with a
        // filename in the content disposition.
        shadowOf(web).getDownloadListener().onDownloadStart("https://backend.example/solarearn/policy.pdf",
                "TestAgent", "attachment; filename=policy.pdf", "application/pdf", 100);
        // The positive button on the confirmation dialog enqueues the download.
        click(DialogInterface.BUTTON_POSITIVE);

        DownloadManager manager = (DownloadManager) policy.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        assertEquals(1, downloads.getRequestCount());
        Cursor queued = manager.query(new DownloadManager.Query());
        assertTrue(queued.moveToFirst());
        // Looks up the enqueued request by the id that DownloadManager returned in its query.
        long id = queued.getLong(queued.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(id));
        assertEquals(Uri.parse("https://backend.example/solarearn/policy.pdf"), request.getUri());
        // The file lands in the public Downloads directory under the name from the content
        // disposition.
        assertTrue(request.getDestination().getPath().endsWith(Environment.DIRECTORY_DOWNLOADS + "/policy.pdf"));
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, request.getNotificationVisibility());
        // The user agent passed to the listener is expected among the request headers.
        assertTrue(request.getRequestHeaders().toString().contains("TestAgent"));
    }

    @Test
    public void aDownloadAsksForStorageFirstAndNoCancelsIt() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // Without the storage permission, a download first asks for WRITE_EXTERNAL_STORAGE and
        // enqueues nothing.
        shadowOf(web).getDownloadListener().onDownloadStart("https://backend.example/a.pdf", "A", null, "application/pdf", 1);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(policy).getLastRequestedPermission().requestedPermissions[0]);

        // After granting, the same download shows the confirm dialog instead of another permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(web).getDownloadListener().onDownloadStart("https://backend.example/a.pdf", "A", null, "application/pdf", 1);
        // The negative button dismisses the dialog without enqueueing anything.
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        DownloadManager manager = (DownloadManager) policy.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(0, shadowOf(manager).getRequestCount());
    }

    @Test
    public void aPageThatFailsOffersToGoBackToMainActivity() {
        PrivacyPolicy policy = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        // Reports a failed page load through the WebView's client, with a host-lookup error for
        // the policy URL.
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_NAME_NOT_RESOLVED",
                policy.getString(R.string.privacy_policy_url));
        // The positive button on the error dialog leaves for MainActivity.
        click(DialogInterface.BUTTON_POSITIVE);
        assertTrue(policy.isFinishing());
        Intent main = shadowOf(policy).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The clear-task flag must be set, so the old task is dropped instead of stacking on top
        // of it.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void theFallbackOpensTheQuizInACustomTabAndPaysByTimeAway() {
        // Registers a browser package; the custom tab is expected to target exactly that package.
        Host.browser("org.browser.example", true);

        ActivityController<NotificationFallback> quiz = Robolectric.buildActivity(NotificationFallback.class).setup();
        // The first started activity is the browser tab opened during setup.
        Intent tab = shadowOf(quiz.get()).getNextStartedActivity();
        assertEquals("org.browser.example", tab.getPackage());
        assertEquals(Uri.parse("https://327.win.qureka.com"), tab.getData());
        // The custom-tabs title-visibility extra must be 1.
        assertEquals(1, tab.getIntExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 0));
        // Start from 1000 coins.
        hold(1000);
        // 200 seconds away pays the 50-coin band, so the balance becomes 1000 + 50 = 1050.
        awayFor(quiz, 200);
        assertEquals(1050, coins());
        // A payout plays the reward sound.
        assertTrue(quiz.get().rewardSound.isPlaying());
        // After paying, the fallback starts MainActivity and finishes.
        Intent main = shadowOf(quiz.get()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(quiz.get().isFinishing());
    }

    @Test
    public void withoutCustomTabsTheQuizOpensInChrome() {
        // No browser is registered here, so the activity falls back to a plain intent for the
        // com.android.chrome package.
        NotificationFallback quiz = Robolectric.buildActivity(NotificationFallback.class).setup().get();
        Intent chrome = shadowOf(quiz).getNextStartedActivity();
        assertEquals("com.android.chrome", chrome.getPackage());
        assertEquals(Uri.parse("https://295.live.qureka.com/"), chrome.getData());
    }

    @Test
    public void timeAwayPaysTwentyFiftyOrAHundredAndUnderNinetySecondsNothing() {
        // Pairs of seconds away and the coins expected: 60 s pays 0, 100 s pays 20, 250 s pays 50
        // and 400 s pays 100.
        int[][] bands = {{60, 0}, {100, 20}, {250, 50}, {400, 100}};
        for (int[] band : bands) {
            // Reset to zero before each case, so the balance read afterwards equals the payout
            // alone.
            hold(0);
            ActivityController<NotificationFallback> quiz = Robolectric.buildActivity(NotificationFallback.class).setup();
            awayFor(quiz, band[0]);
            assertEquals(band[1], coins());
            // The "lte" counter also starts at 0, so it must increase by exactly the payout.
            assertEquals(band[1], prefs("hold").getInt("lte", 0));
            // The resumed flag is cleared after the return is handled; the default of true makes a
            // missing key fail the check.
            assertFalse(prefs("QuizTimeN").getBoolean("isResumed", true));
        }
    }

    @Test
    public void backFromTheFallbackGoesToMainActivity() {
        NotificationFallback quiz = Robolectric.buildActivity(NotificationFallback.class).setup().get();
        // Consume the browser intent from setup, so the next started activity is the one from
        // back.
        shadowOf(quiz).getNextStartedActivity();
        quiz.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(quiz).getNextStartedActivity().getComponent().getClassName());
        assertTrue(quiz.isFinishing());
    }

    @Test
    public void aClosedFallbackReleasesItsSound() {
        ActivityController<NotificationFallback> quiz = Robolectric.buildActivity(NotificationFallback.class).setup();
        // Keep the player reference, because the activity is destroyed before the check.
        MediaPlayer sound = quiz.get().rewardSound;
        quiz.pause().stop().destroy();
        // END is the player state after release, so destroying the activity must release the
        // sound.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(sound).getState());
    }

    /** The browser comes to the front, then the user returns after the given seconds. */
    private void awayFor(ActivityController<NotificationFallback> quiz, int seconds) {
        // pause and stop stand for the browser taking the foreground.
        quiz.pause().stop();
        prefs("QuizTimeN").edit()
                .putLong("time", System.currentTimeMillis() - seconds * 1000L).commit();
        // restart, start and resume drive the activity back to the foreground, where it reads the
        // stored time and pays.
        quiz.restart().start().resume();
    }

    private void hold(int coins) {
        // Sets both the balance and the "lte" counter to the same starting value.
        prefs("hold").edit().putInt("coins", coins).putInt("lte", coins).commit();
    }

    private int coins() {
        // -1 as the default makes a missing balance fail any comparison with a real payout.
        return prefs("hold").getInt("coins", -1);
    }

    private static void click(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails fast if no dialog is showing rather than clicking a dismissed one.
        assertTrue(dialog.isShowing());
        ((AlertDialog) dialog).getButton(button).performClick();
        // Clicks are handled through posted messages, so the looper must idle before the results
        // are checked.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
