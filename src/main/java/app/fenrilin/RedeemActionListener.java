package app.fenrilin;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.Models.WithDrawModelM;
import com.cyrinex.earnmoney.solarearn.Redeem;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import java.util.Objects;

public final class RedeemActionListener implements View.OnClickListener {
    public final int action;
    public final Redeem activity;

    public final void onClick(View view) {
        switch (action) {
            case 0 /*exit*/: {
                Redeem redeem = activity;
                redeem.finish();
                break;
            }

            case 1 /*share*/: {
                Redeem activity = this.activity;
                Objects.requireNonNull(activity);
                Intent myIntent = new Intent();
                myIntent.setAction(Intent.ACTION_SEND);
                myIntent.setType("text/plain");
                String sAux = "Earning app: earn money 2021, Daily rewards games \n \n";
                sAux = sAux + "Hi friend, install SolarEarn!, play quiz, games and earn real Cash 💸. \n \n";
                String referralCode = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("referralCode", "");
                sAux = sAux + "Register now & get 250 Bonus Coins by using my REFER CODE => " + referralCode + "\n \n";
                sAux = sAux + "Download SolarEarn Now 👇 \n \n";
                sAux = sAux + "https://play.google.com/store/apps/details?id=com.cyrinex.earnmoney.solarearn";
                myIntent.putExtra(Intent.EXTRA_TEXT, sAux);
                activity.startActivity(Intent.createChooser(myIntent, "Share Via"));
                break;
            }

            default /*withdraw*/: {
                Redeem activity = this.activity;
                activity.progressDialog.show();
                String name = activity.paytmName.getText().toString().trim();
                String email = activity.activeEmail.getText().toString().trim();
                String phone_no = activity.activePaytmNo.getText().toString().trim();
                String ifsc_code = activity.activeIfscCode.getText().toString();
                String Account_no = activity.activeAccountNo.getText().toString();
                if (name.isEmpty()) {
                    activity.paytmName.setError("Required");
                    activity.paytmName.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (email.isEmpty()) {
                    activity.activeEmail.setError("Required");
                    activity.activeEmail.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (phone_no.isEmpty()) {
                    activity.activePaytmNo.setError("Required");
                    activity.activePaytmNo.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (activity.method.equals("Bank") && Account_no.isEmpty()) {
                    activity.activeAccountNo.setError("Required");
                    activity.activeAccountNo.requestFocus();
                    activity.progressDialog.dismiss();
                } else if (activity.method.equals("Bank") && ifsc_code.isEmpty()) {
                    activity.activeIfscCode.setError("Required");
                    activity.activeIfscCode.requestFocus();
                    activity.progressDialog.dismiss();
                } else {
                    DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference("Withdraws");
                    DatabaseReference data = databaseReference.push();
                    String key = data.getKey();
                    WithDrawModelM withDrawModel = new WithDrawModelM();
                    withDrawModel.setName(name);
                    withDrawModel.setEmail(email);
                    withDrawModel.setPhone(phone_no);
                    withDrawModel.setCoins(activity.coins);
                    withDrawModel.setCashBackCoins(activity.cashBackCoins);
                    withDrawModel.setStatus("Pending");
                    withDrawModel.setMethod(activity.method);
                    withDrawModel.setUserId(activity.uid);
                    withDrawModel.setMoney(activity.money);
                    withDrawModel.setDate(activity.dateText);
                    withDrawModel.setTime(activity.timeText);
                    if (activity.method.equals("Bank")) {
                        withDrawModel.setIfsc_code(ifsc_code);
                        withDrawModel.setAccount_no(Account_no);
                    }
                    withDrawModel.setPushID(key);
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
