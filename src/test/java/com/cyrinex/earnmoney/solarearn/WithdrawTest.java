/*
 * Follows a withdrawal from the WithdrawActivity tiers, through PaymentMethod or
 * PaymentMethodPaypal, to Redeem and RedeemSuccessful. At each step it checks the intent passed on
 * and its "money", "coins" and "method" extras. Every test starts with one backend user holding
 * 300000 coins, and the same user and balance in the "user" and "hold" preferences, so tier
 * progress and the debit can be computed. A filled Redeem form writes a row under "Withdraws" and
 * debits the coins on the server and in both local stores. An empty field, a failed debit or an
 * unreached tier sends nothing.
 */
package com.cyrinex.earnmoney.solarearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.Host.prefs;
import static start.Host.text;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.firebase.database.DataSnapshot;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.fenrilin.CoinUpdateResponse;
import app.fenrilin.RedeemResponseHandler;
import backend.TestBackend;
import start.Host;

@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    /**
     * The email shared by the backend user and the "user" preferences; an email the backend does
     * not know makes the debit fail.
     */
    private static final String EMAIL = "saver@mail.example";
    /**
     * The backend returned by Host.up, used to seed the user and to read back its coins.
     */
    private TestBackend server;
    private Context context;

    @Before
    public void setUp() {
        server = Host.up();
        context = RuntimeEnvironment.getApplication();
        // The server stores coins and lifetime earnings as strings, which is why the assertions
        // below compare strings.
        server.addUser("email", EMAIL, "uid", "UID42", "coins", "300000", "lifeTimeEarning", "400000");
        prefs("user").edit().putString("email", EMAIL)
                .putString("uid", "UID42").putString("referralCode", "AB12CD").putInt("coins", 300000).commit();
        // The local balance matches the server's, so the screens and the debit agree.
        prefs("hold").edit().putInt("coins", 300000).putInt("lte", 400000).commit();
    }

    @Test
    public void aReachedRupeeTierOpensThePaymentMethodAndAnotherDoesNot() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        assertEquals("300000", text(withdraw, R.id.totalCoins));
        // Rupee tier 1 costs 189985 coins; 300000 is more than that, so progress is capped at 100.
        assertEquals(100, withdraw.withdraw1RupeesProgress.getProgress());
        // With 300000 coins, rupee tier 2 stands at 79.
        assertEquals(79, withdraw.withdraw2RupeesProgress.getProgress());
        // A reached tier gets the ic_add_done background and an unreached one gets idle_bg.
        assertEquals(R.drawable.ic_add_done, background(withdraw, R.id.add1_rupees));
        assertEquals(R.drawable.idle_bg, background(withdraw, R.id.add2_rupees));
        // performClick returns false only when no click listener is set, so the unreached tier has
        // none and starts nothing.
        assertFalse(withdraw.findViewById(R.id.add2_rupees).performClick());
        assertNull(shadowOf(withdraw).getNextStartedActivity());

        Intent next = click(withdraw, R.id.add1_rupees);
        assertEquals(PaymentMethod.class.getName(), next.getComponent().getClassName());
        // The tier's label and coin cost are passed on as extras.
        assertEquals("₹225", next.getStringExtra("money"));
        assertEquals(189985, next.getIntExtra("coins", 0));
    }

    @Test
    public void aReturnToTheScreenShowsTheTiersOfTheBalanceAsItIsNow() {
        ActivityController<WithdrawActivity> controller = Robolectric.buildActivity(WithdrawActivity.class).setup();
        WithdrawActivity withdraw = controller.get();
        // Changes the balance while the screen is open; the screen is expected to pick up the new
        // value on restart and resume.
        prefs("hold").edit().putInt("coins", 400000).commit();   // earned elsewhere
        controller.pause().stop().restart().resume();
        assertEquals(100, withdraw.withdraw2RupeesProgress.getProgress());
        assertEquals(R.drawable.ic_add_done, background(withdraw, R.id.add2_rupees));
        prefs("hold").edit().putInt("coins", 100000).commit();   // spent
        controller.pause().stop().restart().resume();
        // 100000 × 100 / 189985 = 52.6, shown as 52, so progress drops the fraction rather than
        // rounding.
        assertEquals(52, withdraw.withdraw1RupeesProgress.getProgress());
        assertEquals(R.drawable.idle_bg, background(withdraw, R.id.add1_rupees));
        // Tier 1 loses its click listener once the balance falls below its cost.
        assertFalse(withdraw.findViewById(R.id.add1_rupees).performClick());
    }

    @Test
    public void theDollarTabOpensPayPalForAReachedTierAndTheRupeeTabComesBack() {
        WithdrawActivity withdraw = Robolectric.buildActivity(WithdrawActivity.class).setup().get();
        // The dollar tab shows the dollar layout and hides the rupee one.
        withdraw.findViewById(R.id.dollar).performClick();
        assertEquals(View.VISIBLE, withdraw.dollarLayout.getVisibility());
        assertEquals(View.GONE, withdraw.rupeesLayout.getVisibility());
        // With 300000 coins, dollar tier 2 stands at 62.
        assertEquals(62, withdraw.withdraw2DollarProgress.getProgress());
        assertEquals(R.drawable.ic_add_done, background(withdraw, R.id.add1_dollar));
        assertFalse(withdraw.findViewById(R.id.add2_dollar).performClick());

        Intent paypal = click(withdraw, R.id.add1_dollar);
        assertEquals(PaymentMethodPaypal.class.getName(), paypal.getComponent().getClassName());
        assertEquals("$5", paypal.getStringExtra("money"));
        // Dollar tier 1 ($5) costs 279805 coins, which is below the balance, so the tier is
        // reached.
        assertEquals(279805, paypal.getIntExtra("coins", 0));
        PaymentMethodPaypal method = Robolectric.buildActivity(PaymentMethodPaypal.class, paypal).setup().get();
        // The first payment icon starts out checked.
        assertEquals(R.drawable.ic_payment_check, icon(method, R.id.i1));
        Intent redeem = click(method, R.id.add);
        // Add passes "PayPal" as the method, together with the tier's coins.
        assertEquals("PayPal", redeem.getStringExtra("method"));
        assertEquals(279805, redeem.getIntExtra("coins", 0));

        withdraw.findViewById(R.id.rupees).performClick();
        assertEquals(View.VISIBLE, withdraw.rupeesLayout.getVisibility());
        assertEquals(View.GONE, withdraw.dollarLayout.getVisibility());
    }

    @Test
    public void aPaymentChoiceReachesRedeemWithItsExtras() {
        // Built straight from a tier intent, without going through the Withdraw screen.
        PaymentMethod method = Robolectric.buildActivity(PaymentMethod.class, tier("₹225", 189985)).setup().get();
        assertEquals("300000", text(method, R.id.totalCoins));
        // The first method starts checked; choosing Google Pay checks the second icon and unchecks
        // the other three.
        assertEquals(R.drawable.ic_payment_check, icon(method, R.id.i1));
        method.findViewById(R.id.googlePay).performClick();
        assertEquals(R.drawable.ic_payment_check, icon(method, R.id.i2));
        assertEquals(R.drawable.ic_payment_uncheck, icon(method, R.id.i1));
        assertEquals(R.drawable.ic_payment_uncheck, icon(method, R.id.i3));
        assertEquals(R.drawable.ic_payment_uncheck, icon(method, R.id.i4));

        Intent redeem = click(method, R.id.add);
        assertEquals(Redeem.class.getName(), redeem.getComponent().getClassName());
        assertEquals("Google Pay", redeem.getStringExtra("method"));
        assertEquals("₹225", redeem.getStringExtra("money"));
        assertEquals(189985, redeem.getIntExtra("coins", 0));
    }

    @Test
    public void phonePeIsTheMethodWhenNoneIsPicked() {
        PaymentMethod method = Robolectric.buildActivity(PaymentMethod.class, tier("₹225", 189985)).setup().get();
        // With the default first choice untouched, the method sent is "Phone Pe".
        assertEquals("Phone Pe", click(method, R.id.add).getStringExtra("method"));
    }

    @Test
    public void anEmptyFieldGivesRequiredAndSendsNothing() {
        Redeem redeem = redeem("Paytm");
        // The email field is left empty.
        fill(redeem, "Asha", "", "9876543210");
        redeem.findViewById(R.id.withdraw).performClick();
        // Runs the queued main-looper work before the error is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Required", ((EditText) redeem.findViewById(R.id.activeEmail)).getError().toString());
        // No progress dialog, no Withdraws row, no next screen and unchanged server coins all show
        // that nothing was sent.
        assertFalse(redeem.progressDialog.isShowing());
        assertTrue(withdraws().isEmpty());
        assertNull(shadowOf(redeem).getNextStartedActivity());
        assertEquals("300000", server.user(EMAIL).get("coins"));
    }

    @Test
    public void aFilledFormIsWrittenDebitedAndSucceeds() {
        Redeem redeem = redeem("Paytm");
        assertEquals("₹225", text(redeem, R.id.money));
        // The debit line is the coin amount followed by the coindebit string.
        assertEquals("189985" + redeem.getString(R.string.coindebit), text(redeem, R.id.debit));
        assertEquals("300000", text(redeem, R.id.totalCoins));
        assertEquals(redeem.getString(R.string.paytmni), text(redeem, R.id.paytmno));
        fill(redeem, "Asha", "asha@pay.example", "9876543210");
        redeem.findViewById(R.id.withdraw).performClick();

        // The write and the debit complete asynchronously, so the test waits for the screen to
        // finish before checking the results.
        Host.waitFor(() -> redeem.isFinishing());
        Intent success = shadowOf(redeem).getNextStartedActivity();
        assertEquals(RedeemSuccessful.class.getName(), success.getComponent().getClassName());
        List<DataSnapshot> rows = withdraws();
        assertEquals(1, rows.size());
        Map<?, ?> row = (Map<?, ?>) rows.get(0).getValue();
        assertEquals("Asha", row.get("name"));
        assertEquals("asha@pay.example", row.get("email"));
        assertEquals("9876543210", row.get("phone"));
        assertEquals(189985L, ((Number) row.get("coins")).longValue());
        assertEquals("Pending", row.get("status"));
        assertEquals("Paytm", row.get("method"));
        assertEquals("UID42", row.get("userId"));
        assertEquals("₹225", row.get("money"));
        assertEquals(redeem.dateText, row.get("date"));
        // Each row stores its own push key under "pushID".
        assertEquals(rows.get(0).getKey(), row.get("pushID"));
        // 300000 − 189985 = 110015 remains on the server and in both local stores.
        String left = String.valueOf(300000 - 189985);
        assertEquals(left, server.user(EMAIL).get("coins"));
        // Lifetime earnings are not reduced by a withdrawal.
        assertEquals("400000", server.user(EMAIL).get("lifeTimeEarning"));
        assertEquals(left, String.valueOf(prefs("hold").getInt("coins", 0)));
        assertEquals(left, String.valueOf(prefs("user").getInt("coins", 0)));
        assertFalse(redeem.progressDialog.isShowing());
        // MainApplication's night-mode flag is off (no NIGHT_MODE stored): day mode
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void aBankWithdrawalAsksForAndStoresAccountAndIfsc() {
        Redeem redeem = redeem("Bank");
        // The Bank method shows account number and IFSC fields, and both are checked as required.
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.activeAccountNo).getVisibility());
        assertEquals(View.VISIBLE, redeem.findViewById(R.id.activeIfsccode).getVisibility());
        fill(redeem, "Asha", "asha@pay.example", "9876543210");
        redeem.activeAccountNo.setText("000123456789");
        redeem.findViewById(R.id.withdraw).performClick();
        // With IFSC empty, the click marks the field Required and writes nothing.
        assertEquals("Required", redeem.activeIfscCode.getError().toString());
        assertTrue(withdraws().isEmpty());
        redeem.activeIfscCode.setText("BANK0001234");
        redeem.findViewById(R.id.withdraw).performClick();
        Host.waitFor(() -> redeem.isFinishing());
        Map<?, ?> row = (Map<?, ?>) withdraws().get(0).getValue();
        assertEquals("000123456789", row.get("account_no"));
        assertEquals("BANK0001234", row.get("ifsc_code"));
        assertEquals("Bank", row.get("method"));
    }

    @Test
    public void aFailedDebitClosesTheProgressAndStays() {
        // The backend has no user for this email, so the debit fails: the progress dialog closes
        // and no screen follows.
        prefs("user").edit().putString("email", "gone@mail.example").commit();   // the server answers "Not Found"
        Redeem redeem = redeem("Paytm");
        fill(redeem, "Asha", "asha@pay.example", "9876543210");
        redeem.findViewById(R.id.withdraw).performClick();
        Host.waitFor(() -> !redeem.progressDialog.isShowing());
        assertNull(shadowOf(redeem).getNextStartedActivity());

        // Calls the response handlers directly, with zero amounts, to check that each failure path
        // closes the dialog.
        RedeemResponseHandler debit = new RedeemResponseHandler(redeem, 0, 0, 0, redeem.progressDialog);
        redeem.progressDialog.show();
        // An unexpected reply closes the progress dialog.
        debit.onResponse("Server down");
        assertFalse(redeem.progressDialog.isShowing());
        redeem.progressDialog.show();   // the second update failing
        // A follow-up update that answers with a Not Found message also closes the dialog, and the
        // screen does not finish.
        new CoinUpdateResponse(debit, 0, 0).onResponse("{\"message\":\"Not Found\"}");
        assertFalse(redeem.progressDialog.isShowing());
        assertFalse(redeem.isFinishing());
    }

    @Test
    public void backLeavesAndShareSendsTheReferralCode() {
        Redeem redeem = redeem("Phone Pe");
        assertEquals(redeem.getString(R.string.phonepeno), text(redeem, R.id.paytmno));
        // Share opens a chooser whose wrapped send intent carries the referral code from the
        // "user" preferences.
        Intent chooser = click(redeem, R.id.share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("AB12CD"));
        redeem.findViewById(R.id.back).performClick();
        assertTrue(redeem.isFinishing());
    }

    @Test
    public void doneAndBackReturnToMainActivityOverTheWithdrawScreens() {
        RedeemSuccessful done = Robolectric.buildActivity(RedeemSuccessful.class).setup().get();
        Intent main = click(done, R.id.done);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Done reopens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which clears the withdraw
        // screens stacked above it, and then finishes itself.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(done.isFinishing());

        RedeemSuccessful back = Robolectric.buildActivity(RedeemSuccessful.class).setup().get();
        // Back does the same as done.
        back.onBackPressed();
        assertEquals(MainActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }

    private Redeem redeem(String method) {
        // The tier intent, retargeted to Redeem with a method extra, matching what PaymentMethod
        // sends.
        Intent intent = tier("₹225", 189985).setClass(context, Redeem.class).putExtra("method", method);
        return Robolectric.buildActivity(Redeem.class, intent).setup().get();
    }

    private Intent tier(String money, int coins) {
        return new Intent(context, PaymentMethod.class).putExtra("money", money).putExtra("coins", coins);
    }

    private static void fill(Redeem redeem, String name, String email, String phone) {
        redeem.paytmName.setText(name);
        redeem.activeEmail.setText(email);
        redeem.activePaytmNo.setText(phone);
    }

    private static Intent click(Activity activity, int id) {
        assertTrue(activity.findViewById(id).performClick());
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int icon(Activity activity, int id) {
        // Reads from Robolectric's shadow the resource id the drawable was created from, so icons
        // can be compared as resources.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static int background(Activity activity, int id) {
        // Same as icon, but for the view's background.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    private static List<DataSnapshot> withdraws() {
        List<DataSnapshot> rows = new ArrayList<>();
        // Collects the children of the backend's "Withdraws" node into a list, one snapshot per
        // row.
        Host.read("Withdraws").getChildren().forEach(rows::add);
        return rows;
    }
}
