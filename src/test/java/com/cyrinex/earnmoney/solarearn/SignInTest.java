/*
 * Robolectric tests for Google sign-in on MainRegister and the backend registration chain behind
 * it, against a TestBackend returned by Host.up(). signIn clicks the Google button and answers the
 * resulting activity-for-result with an account and status, as the picker would. A returning
 * e-mail goes straight to login, while a new one shows a bottom-sheet for an optional referral
 * code that proceedWithCode fills in. Success is judged by assertLoggedIn: the register screen
 * finishes, MainActivity starts and the "Check" preferences record the login. Other tests call the
 * response handlers directly with crafted replies to cover error toasts and the closing of the
 * progress dialog.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Map;

import app.fenrilin.AccountFoundHandler;
import app.fenrilin.ErrorToastListener;
import app.fenrilin.ReferralCodeHandler;
import app.fenrilin.ReferralResponseHandler;
import app.fenrilin.RegisterResponseHandler;
import backend.TestBackend;
import start.Host;

/** Signing in with Google and registering on the backend (MainRegister and its chain). */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    private TestBackend server;

    @Before
    public void setUp() {
        server = Host.up();
    }

    @Test
    public void returningUserIsLoggedInAndReachesMainActivity() {
        // An existing e-mail, so sign-in finds the account and shows no referral sheet.
        server.addUser("email", "back@mail.example");
        // the launcher sends the logged-out user to the sign-in screen and leaves at once, with no tabs
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent toRegister = shadowOf(main).getNextStartedActivity();
        assertEquals(MainRegister.class.getName(), toRegister.getComponent().getClassName());
        assertTrue(main.isFinishing());
        // No tabs are attached, because the launcher leaves before building them.
        assertTrue(main.getSupportFragmentManager().getFragments().isEmpty());
        // The register screen is built from the launcher's own intent.
        MainRegister register = Robolectric.buildActivity(MainRegister.class, toRegister).setup().get();

        signIn(register, account("back@mail.example"), Status.RESULT_SUCCESS);

        assertLoggedIn(register, "back@mail.example");
    }

    @Test
    public void newUserWithoutCodeIsRegistered() {
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        signIn(register, account("new@mail.example"), Status.RESULT_SUCCESS);
        // An empty code means registering with no referrer.
        proceedWithCode("");

        assertLoggedIn(register, "new@mail.example");
        Map<String, String> user = server.user("new@mail.example");
        // The name comes from the signed-in account.
        assertEquals("Test Person", user.get("name"));
        // A new user starts with 1000 coins and 1000 lifetime earnings.
        assertEquals("1000", user.get("coins"));
        assertEquals("1000", user.get("lifeTimeEarning"));
        assertEquals("0", user.get("referred"));
        // With no referrer, referredBy holds "-" and referred holds "0".
        assertEquals("-", user.get("referredBy"));
        // uid is 15 letters or digits; the referral code is 6 upper-case letters or digits.
        assertTrue(user.get("uid").matches("[A-Za-z0-9]{15}"));
        assertTrue(user.get("referralCode").matches("[A-Z0-9]{6}"));
        // Date and time are stored in forms like a three-letter month with day and year, and a
        // 12-hour time with AM or PM.
        assertTrue(user.get("date").matches("[A-Z][a-z]{2} \\d{2}, \\d{4}"));
        assertTrue(user.get("time").matches("\\d{2}:\\d{2} (AM|PM)"));
        assertFalse(user.get("token").isEmpty());
    }

    @Test
    public void newUserWithFriendsCodeIsRegisteredAndFriendGets100Coins() {
        // The friend who owns the code starts at 300 coins and 700 lifetime earnings.
        server.addUser("email", "friend@mail.example", "referralCode", "FRND42", "coins", "300", "lifeTimeEarning", "700");
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        signIn(register, account("invited@mail.example"), Status.RESULT_SUCCESS);
        proceedWithCode("FRND42");

        assertLoggedIn(register, "invited@mail.example");
        Map<String, String> user = server.user("invited@mail.example");
        // A used code marks the new user as referred and records that code.
        assertEquals("1", user.get("referred"));
        assertEquals("FRND42", user.get("referredBy"));
        Map<String, String> friend = server.user("friend@mail.example");
        // The friend gains 100 on both counters: 300 becomes 400 and 700 becomes 800.
        assertEquals("400", friend.get("coins"));
        assertEquals("800", friend.get("lifeTimeEarning"));
    }

    @Test
    public void wrongCodeGivesItsToast() {
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        signIn(register, account("typo@mail.example"), Status.RESULT_SUCCESS);
        proceedWithCode("NOSUCH");

        // An unknown code gives a toast and creates no user.
        Host.waitFor(() -> "Wrong Refer Code".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(server.user("typo@mail.example"));
        // The default of false means the key must be absent or false.
        assertFalse(prefs("Check").getBoolean("isLoggedIn", false));
    }

    @Test
    public void failedSignInGivesItsToast() {
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        // No account and a cancelled status make signIn return RESULT_CANCELED.
        signIn(register, null, new Status(CommonStatusCodes.CANCELED));

        assertEquals("Google sign in failed", ShadowToast.getTextOfLatestToast());
        // A failed sign-in keeps the user on the register screen.
        assertFalse(register.isFinishing());
    }

    @Test
    public void otherAnswersAndNetworkErrorsShowTheirToasts() {
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        // A plain dialog is enough for the progress the handlers dismiss.
        Dialog dialog = new Dialog(register);
        dialog.show();

        // Instances differ only in the last argument; each reply shows the message, or a fixed
        // text, as asserted.
        new RegisterResponseHandler(register, dialog, "x@mail.example", 0)
                .onResponse("{\"message\":\"Some error occurred please try again\"}");
        assertEquals("Some error occurred please try again", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.isShowing());

        // This reply neither logs the user in nor starts another screen.
        new RegisterResponseHandler(register, dialog, "x@mail.example", 1).onResponse("{\"message\":\"Closed\"}");
        assertEquals("Server Problem", ShadowToast.getTextOfLatestToast());
        assertFalse(prefs("Check").getBoolean("isLoggedIn", false));
        assertNull(shadowOf(register).getNextStartedActivity());

        // the referrer's data or coin update failing logs nobody in; a reply that is no JSON closes the progress
        for (Response.Listener handler : new Response.Listener[]{new RegisterResponseHandler(register, dialog, "x@mail.example", 2),
                new ReferralResponseHandler(register, dialog, "x@mail.example", "FRND42", 1)}) {
            // Each handler is given a not-found reply and then a reply that is not JSON.
            for (String reply : new String[]{"{\"message\":\"Not Found\",\"Data\":[]}", "Server down"}) {
                // Shown again before each reply, so that every reply must close it.
                dialog.show();
                handler.onResponse(reply);
                assertFalse(dialog.isShowing());
            }
        }
        assertFalse(prefs("Check").getBoolean("isLoggedIn", false));
        assertNull(shadowOf(register).getNextStartedActivity());
        int toasts = ShadowToast.shownToastCount();
        // A non-JSON reply to each of these handlers adds one toast.
        new AccountFoundHandler(register, null, dialog, "", "").onResponse("Server down");
        new ReferralCodeHandler(register, null, dialog, "", "", "").onResponse("Server down");
        assertEquals(toasts + 2, ShadowToast.shownToastCount());

        new ErrorToastListener(register, 0).onErrorResponse(new VolleyError("no route"));
        // The error toast is "Error" joined to the error's message with no space.
        assertEquals("Errorno route", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachEmailCheckUsesTheSharedQueue() {
        MainRegister register = Robolectric.buildActivity(MainRegister.class).setup().get();
        signIn(register, account("one@mail.example"), Status.RESULT_SUCCESS);
        // The referral sheet only appears once the e-mail check has answered.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        Dialog first = ShadowDialog.getLatestDialog();
        long threads = Host.volleyThreads();
        signIn(register, account("two@mail.example"), Status.RESULT_SUCCESS);
        // Wait for a second sheet, distinct from the first, to know the second check also
        // finished.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog && ShadowDialog.getLatestDialog() != first);
        // An unchanged thread count shows the second check reused the existing request queue.
        assertEquals(threads, Host.volleyThreads());
    }

    // ---- the user's side ----

    private static GoogleSignInAccount account(String email) {
        // Only the e-mail differs between accounts; "Test Person" is the name a new user is saved
        // with.
        return GoogleSignInAccount.zaa("id-" + email, null, email, "Test Person", "Test", "Person", null,
                3600L, "obfuscated-" + email, new HashSet<>());
    }

    /** Taps Google and answers the sign-in intent as the account picker would. */
    private static void signIn(MainRegister register, GoogleSignInAccount account, Status status) {
        register.findViewById(R.id.google).performClick();
        // The Google button must start an activity for result with request code 9001.
        ShadowActivity.IntentForResult asked = shadowOf(register).getNextStartedActivityForResult();
        assertEquals(9001, asked.requestCode);
        Intent answer = new Intent();
        // The account extra is left out for a failed sign-in.
        if (account != null) {
            answer.putExtra("googleSignInAccount", account);
        }
        answer.putExtra("googleSignInStatus", status);
        // The result goes back to the same intent, and its code follows whether an account was
        // given, so one helper covers success and failure.
        shadowOf(register).receiveResult(asked.intent,
                account != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, answer);
    }

    /** Waits for the referral sheet of a new e-mail, types the code and taps proceed. */
    private static void proceedWithCode(String code) {
        // The sheet is only shown for an e-mail the backend does not know.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        EditText refer = sheet.findViewById(R.id.refer);
        // An empty string is typed when the user registers without a code.
        refer.setText(code);
        sheet.findViewById(R.id.proceed).performClick();
    }

    private static void assertLoggedIn(MainRegister register, String email) {
        // Registration finishes asynchronously, so wait for the screen to finish before checking
        // what it started.
        Host.waitFor(register::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertTrue(prefs("Check").getBoolean("isLoggedIn", false));
        // The stored e-mail must be the signed-in account's.
        assertEquals(email, prefs("Check").getString("email", ""));
    }
}
