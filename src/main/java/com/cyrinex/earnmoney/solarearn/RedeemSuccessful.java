/*
 * Shows the confirmation after a redemption. It applies the same fixed font scale and night-mode
 * choice as the form, displays the "success" intent extra, and attaches a ScreenButtonListener to
 * the done card. Pressing back runs ActivityCleaner, returns to MainActivity and finishes this
 * screen.
 */
package com.cyrinex.earnmoney.solarearn;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.fenrilin.MainApplication;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public class RedeemSuccessful extends AppCompatActivity {
    /**
     * The override never calls super, so it replaces the default back behaviour.
     */
    @Override
    public void onBackPressed() {
        ActivityCleaner.clean(this);
        Intent intent = new Intent(RedeemSuccessful.this, MainActivity.class);
        // With CLEAR_TOP, an existing MainActivity in the task is brought forward and the
        // activities above it are removed instead of a second copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        // Finishing keeps this confirmation from staying in the back stack.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = getResources().getConfiguration();

        configuration.fontScale = 1.0f;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = configuration.fontScale * metrics.density;
        getBaseContext().getResources().updateConfiguration(configuration, metrics);
        if (MainApplication.instance == null) {
            MainApplication.instance = new MainApplication();
        }
        if (MainApplication.instance.nightMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        setContentView(R.layout.redeem_successful);
        Intent intent=getIntent();
        // The message text is supplied entirely by the caller through the "success" extra.
        String success=intent.getStringExtra("success");
       TextView successText=findViewById(R.id.success);
       successText.setText(success);
        CardView done= findViewById(R.id.done);
        done.setOnClickListener(new listeners.ScreenButtonListener(
                this));
    }
}
