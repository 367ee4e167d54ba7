/*
 * Lets the user pick one of four payout methods and passes the choice on to Redeem. The "money"
 * and "coins" extras from the starting intent are forwarded unchanged, together with the method
 * name. The method starts as "Phone Pe" until a row is tapped. Each row's listener sets the check
 * icon on its own row and the uncheck icon on the other three, so only the last tapped row looks
 * selected. The coin total on screen is read from "coins" in the "hold" preferences, not from the
 * intent.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;

public class PaymentMethod extends AppCompatActivity {

    public String money;
    public int coins;
    /**
     * Used when the add button is tapped before any row is touched.
     */
    public String method= "Phone Pe";
    public ImageView phonePeCheck;
    public ImageView googlePayCheck;
    public ImageView paytmCheck;
    public ImageView bankCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_method);
        // This is null if the caller sent no "money" extra, and it is forwarded as is.
        money = getIntent().getStringExtra("money");
        // This is 0 when the extra is missing. It is the value sent to Redeem, even though the
        // screen shows the held total instead.
        coins = getIntent().getIntExtra("coins",0);

        ConstraintLayout phonePe = findViewById(R.id.phonepe);
        ConstraintLayout googlePay= findViewById(R.id.googlePay);
        ConstraintLayout paytm= findViewById(R.id.paytm);
        ConstraintLayout bank= findViewById(R.id.bank);

        ImageView add = findViewById(R.id.add);
        phonePeCheck= findViewById(R.id.i1);
        googlePayCheck= findViewById(R.id.i2);
        paytmCheck= findViewById(R.id.i3);
        bankCheck= findViewById(R.id.i4);
        TextView coinView= findViewById(R.id.totalCoins);
        SharedPreferences prefs = getSharedPreferences("hold", Context.MODE_PRIVATE);
        // Shown on screen only. This preference value is never put into the intent for Redeem.
        int heldCoins = prefs.getInt("coins", 0);
        coinView.setText(String.valueOf(heldCoins));

        phonePe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping Google Pay and then Paytm leaves only i3 checked and sets
                // method to "Paytm".
                phonePeCheck.setImageResource(R.drawable.ic_payment_check);
                googlePayCheck.setImageResource(R.drawable.ic_payment_uncheck);
                paytmCheck.setImageResource(R.drawable.ic_payment_uncheck);
                bankCheck.setImageResource(R.drawable.ic_payment_uncheck);
                // The exact string given here is what Redeem receives as the "method" extra.
                method="Phone Pe";
            }
        });

        googlePay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                googlePayCheck.setImageResource(R.drawable.ic_payment_check);
                phonePeCheck.setImageResource(R.drawable.ic_payment_uncheck);
                paytmCheck.setImageResource(R.drawable.ic_payment_uncheck);
                bankCheck.setImageResource(R.drawable.ic_payment_uncheck);
                method="Google Pay";
            }
        });

        paytm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                paytmCheck.setImageResource(R.drawable.ic_payment_check);
                phonePeCheck.setImageResource(R.drawable.ic_payment_uncheck);
                googlePayCheck.setImageResource(R.drawable.ic_payment_uncheck);
                bankCheck.setImageResource(R.drawable.ic_payment_uncheck);
                method="Paytm";
            }
        });

        bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bankCheck.setImageResource(R.drawable.ic_payment_check);
                phonePeCheck.setImageResource(R.drawable.ic_payment_uncheck);
                googlePayCheck.setImageResource(R.drawable.ic_payment_uncheck);
                paytmCheck.setImageResource(R.drawable.ic_payment_uncheck);
                method="Bank";
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentMethod.this, Redeem.class);
                // putExtra returns the same intent, so the three extras can be chained. These
                // three keys are all that Redeem gets from this screen.
                intent.putExtra("coins",coins).putExtra("method",method).putExtra("money",money);
                // finish is not called, so this screen stays on the back stack beneath Redeem.
                startActivity(intent);
            }
        });
    }
}
