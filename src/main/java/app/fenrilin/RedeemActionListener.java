/*
 * Click handler for the redeem screen. Depending on the action code, it closes the screen, shares
 * an invite with the stored referral code, or validates the payout form and writes a pending
 * withdrawal record to the Firebase "Withdraws" list. The withdrawal path reads its form fields
 * and amounts (coins, cashBackCoins, money, method, uid, date and time) from the activity, which
 * must have set them before the click. The progress dialog shown first is dismissed on every
 * validation failure, and a successful write hands control to
 * listeners.NavigationOrWithdrawListener.
 */
package app.fenrilin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.Models.WithDrawModel;
import com.cyrinex.earnmoney.solarearn.Redeem;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public final class RedeemActionListener implements View.OnClickListener {
    public final int action;
    public final Redeem activity;

    public final void onClick(View view) {
        switch (action) {
            // Action 0 exits, 1 shares, and any other value takes the withdrawal path.
            case 0 /*exit*/: {
                activity.finish();
                break;
            }

            case 1 /*share*/: {
                Objects.requireNonNull(activity);
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                String shareText = "Earning app: earn money 2021, Daily rewards games \n \n";
                shareText = shareText + "Hi friend, install SolarEarn!, play quiz, games and earn real Cash 💸. \n \n";
                // When no referral code is stored, this is an empty string, so the code line ends
                // with nothing after the arrow.
                String referralCode = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("referralCode", "");
                shareText = shareText + "Register now & get 250 Bonus Coins by using my REFER CODE => " + referralCode + "\n \n";
                shareText = shareText + "Download SolarEarn Now 👇 \n \n";
                shareText = shareText + "https://play.google.com/store/apps/details?id=com.cyrinex.earnmoney.solarearn";
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                // The chooser lets the user pick the target app each time.
                activity.startActivity(Intent.createChooser(shareIntent, "Share Via"));
                break;
            }

            default /*withdraw*/: {
                activity.progressDialog.show();
                String name = activity.paytmName.getText().toString().trim();
                String email = activity.activeEmail.getText().toString().trim();
                String phoneNo = activity.activePaytmNo.getText().toString().trim();
                String ifscCode = activity.activeIfscCode.getText().toString();
                String accountNo = activity.activeAccountNo.getText().toString();
                // The checks run in order and stop at the first empty field, which gets a
                // "Required" error and the focus.
                if (name.isEmpty()) {
                    activity.paytmName.setError("Required");
                    activity.paytmName.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (email.isEmpty()) {
                    activity.activeEmail.setError("Required");
                    activity.activeEmail.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (phoneNo.isEmpty()) {
                    activity.activePaytmNo.setError("Required");
                    activity.activePaytmNo.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (activity.method.equals("Bank") && accountNo.isEmpty()) {
                    activity.activeAccountNo.setError("Required");
                    activity.activeAccountNo.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (activity.method.equals("Bank") && ifscCode.isEmpty()) {
                    activity.activeIfscCode.setError("Required");
                    activity.activeIfscCode.requestFocus();
                    activity.progressDialog.dismiss();
                } else {
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Withdraws");
                    // push() creates a new child with a unique, time-ordered key generated on the
                    // device, so no read is needed before writing.
                    DatabaseReference data = databaseReference.push();
                    String key = data.getKey();
                    WithDrawModel withDrawModel = new WithDrawModel();
                    withDrawModel.setName(name);
                    withDrawModel.setEmail(email);
                    withDrawModel.setPhone(phoneNo);
                    withDrawModel.setCoins(activity.coins);
                    withDrawModel.setCashBackCoins(activity.cashBackCoins);
                    withDrawModel.setStatus("Pending");
                    withDrawModel.setMethod(activity.method);
                    withDrawModel.setUserId(activity.uid);
                    withDrawModel.setMoney(activity.money);
                    withDrawModel.setDate(activity.dateText);
                    withDrawModel.setTime(activity.timeText);
                    // Bank details are stored only for the Bank method; other methods leave those
                    // fields unset.
                    if (activity.method.equals("Bank")) {
                        withDrawModel.setIfsc_code(ifscCode);
                        withDrawModel.setAccount_no(accountNo);
                    }
                    // The push key is also stored inside the record as its pushID.
                    withDrawModel.setPushID(key);
                    // The success listener is the only callback attached to the write.
                    data.setValue(withDrawModel).addOnSuccessListener(new listeners.NavigationOrWithdrawListener(activity));
                }
            }
        }
    }

    public RedeemActionListener(Redeem redeem, int action) {
        this.action = action;
        this.activity = redeem;
    }
}
