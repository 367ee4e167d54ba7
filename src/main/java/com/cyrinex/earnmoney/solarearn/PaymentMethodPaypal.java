/*
 * Single-option version of the payout screen, where PayPal is the only method offered. method
 * starts as "PayPal", and tapping the row only sets it again and shows the check icon, so the
 * forwarded value is always "PayPal". The intent's "money" and "coins" extras go to Redeem
 * unchanged, while the displayed total is read from the "hold" preferences.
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

public class PaymentMethodPaypal extends AppCompatActivity {

    public String money;
    public int coins;
    /**
     * No code path sets any other value, so Redeem always receives "PayPal".
     */
    public String method = "PayPal";
    public ImageView paypalCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.payment_method_paypal);

        money = getIntent().getStringExtra("money");
        coins = getIntent().getIntExtra("coins", 0);

        TextView coinView = findViewById(R.id.totalCoins);
        SharedPreferences prefs = getSharedPreferences("hold", Context.MODE_PRIVATE);
        int heldCoins = prefs.getInt("coins", 0);
        // For display only; the intent's coins value is what gets forwarded.
        coinView.setText(String.valueOf(heldCoins));

        ConstraintLayout paypalLayout = findViewById(R.id.paypal);
        ImageView addButton = findViewById(R.id.add);
        paypalCheck = findViewById(R.id.i1);

        paypalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No listener ever clears the check again, so it stays shown once the row is
                // tapped.
                paypalCheck.setImageResource(R.drawable.ic_payment_check);
                method = "PayPal";
            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentMethodPaypal.this, Redeem.class);
                // These are the same extra keys as in the multi-method screen, so Redeem reads
                // both screens the same way.
                intent.putExtra("coins", coins)
                        .putExtra("method", method)
                        .putExtra("money", money);
                startActivity(intent);
            }
        });
    }
}
