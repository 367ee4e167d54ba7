/*
 * Builds the withdrawal form for one payment method. It reads the amount, method, cashback text
 * and coin counts from the launching intent and shows them beside the held coin balance. It adapts
 * the number label and hint to the method and reveals the bank account and IFSC inputs only for
 * "Bank". The public fields are filled here, before the back, share and withdraw views get
 * RedeemActionListener instances with codes 0, 1 and 2, so those listeners can read them from the
 * activity.
 */
package com.cyrinex.earnmoney.solarearn;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fenrilin.RedeemActionListener;
import app.fenrilin.MainApplication;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class Redeem extends AppCompatActivity {
    /**
     * Both counts come from intent extras and fall back to 0 when the extra is missing.
     */
    public int coins,cashBackCoins;
    public String dateText,timeText;
    public String email,method,money;
    public EditText activeEmail,paytmName,activePaytmNo,activeAccountNo,activeIfscCode;
    public String uid;
    public Dialog progressDialog;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();

        // Pinning the font scale to 1.0 makes the device's text-size setting have no effect on
        // this screen.
        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        // Recomputing scaledDensity from the pinned scale makes sp units match dp; with density
        // 2.0, scaledDensity becomes 1.0 × 2.0 = 2.0.
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        // Runs before setContentView so the layout inflated below picks up the fixed scale.
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        // Guarantees a non-null instance before its nightMode flag is read.
        if (MainApplication.instance == null) {
            MainApplication.instance = new MainApplication();
        }
        // Night mode when the flag is set, day mode otherwise; applied before the layout is inflated.
        if (MainApplication.instance.nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.redeem);
//      layouts
        View view4=findViewById(R.id.view4);
        View view5=findViewById(R.id.view5);

//      bank account fields
        activeAccountNo=findViewById(R.id.activeAccountNo);
        TextView accountNo=findViewById(R.id.accountNo);
        TextView ifsc=findViewById(R.id.ifsc);
        activeIfscCode=findViewById(R.id.activeIfsccode);

//      IntentData
        Intent intent=getIntent();
        TextView paytmNo=findViewById(R.id.paytmno);
        TextView coin=findViewById(R.id.debit);
        money=intent.getStringExtra("money");
        method=intent.getStringExtra("method");
        String cashBack=intent.getStringExtra("cashBack");
        coins=intent.getIntExtra("coins",0);
        cashBackCoins=intent.getIntExtra("cashBackCoins",0);
        TextView cashBackCoin=findViewById(R.id.cashBackCoin);
        TextView moneyText=findViewById(R.id.money);
        moneyText.setText(money);
        // The count is concatenated in front of the resource text; 500 coins gives "500" followed
        // by the coindebit string.
        String debitText=coins+getString(R.string.coindebit);
        coin.setText(debitText);
        cashBackCoin.setText(cashBack);


        ImageView back=findViewById(R.id.back);
        ImageView share=findViewById(R.id.share);
        back.setOnClickListener(new RedeemActionListener(this,0));
        share.setOnClickListener(new RedeemActionListener(this,1));

        // Date and time are formatted from one Calendar reading, so both describe the same moment.
        // Locale.US keeps month names and AM/PM in English, and "hh" gives 12-hour time.
        Calendar calendar=Calendar.getInstance();
        dateText=new SimpleDateFormat("MMM dd, yyyy", Locale.US).format(calendar.getTime());
        timeText=new SimpleDateFormat("hh:mm a", Locale.US).format(calendar.getTime());

//        progress dialog
        progressDialog =  new Dialog(Redeem.this);
        progressDialog.setContentView(R.layout.progress_layout);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        // A transparent window background leaves only the progress layout visible.
        if(progressDialog.getWindow()!=null)
            progressDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);


//        currentTotalCoins
       TextView totalCoins=findViewById(R.id.totalCoins);
       SharedPreferences userInfo=getSharedPreferences("user",MODE_PRIVATE);
        SharedPreferences hold=getSharedPreferences("hold",MODE_PRIVATE);
        // Missing uid or email values become empty strings rather than null.
        uid=userInfo.getString("uid","");
        email=userInfo.getString("email","");
       // The balance shown comes from the "hold" preferences and is 0 when nothing is stored.
       totalCoins.setText(String.valueOf(hold.getInt("coins",0)));


        activeEmail=findViewById(R.id.activeEmail);
        paytmName=findViewById(R.id.paytmName);
        activePaytmNo=findViewById(R.id.activePaytmNo);

//       setHint for some methods
        switch (method) {
            case "PayPal":
                paytmNo.setText(R.string.paypalno);
                activePaytmNo.setHint("Active PayPal No.");
                break;
            case "Phone Pe":
                paytmNo.setText(R.string.phonepeno);
                activePaytmNo.setHint("Active Phone Pe No.");
                break;
            case "Bank":
                paytmNo.setText(R.string.phoneno);
                activePaytmNo.setHint("Active Phone No.");
                // Only the Bank case makes the two dividers and the account and IFSC labels and
                // inputs visible.
                view4.setVisibility(View.VISIBLE);
                view5.setVisibility(View.VISIBLE);
                ifsc.setVisibility(View.VISIBLE);
                activeIfscCode.setVisibility(View.VISIBLE);
                accountNo.setVisibility(View.VISIBLE);
                activeAccountNo.setVisibility(View.VISIBLE);
                break;
            case "Paytm":
                paytmNo.setText(R.string.paytmni);
                activePaytmNo.setHint("Active Paytm No.");
                break;
            case "Google Pay":
                paytmNo.setText(R.string.googlepayno);
                activePaytmNo.setHint("Active Google Pay No.");
                break;
        }
        RelativeLayout withdraw=findViewById(R.id.withdraw);
        withdraw.setOnClickListener(new RedeemActionListener(this,2));
    }

}
