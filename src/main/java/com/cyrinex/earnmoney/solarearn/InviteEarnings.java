/*
 * Shows the referral-earnings screen: it pins the font scale, shows a short "Preparing" dialog and
 * a spinner dialog, displays the locally held coin count, then posts the stored referral code to
 * the referred-friends endpoint on the shared Volley queue. The response and error listeners are
 * handed this activity, and every public field they could reach (list, recycler view, count views,
 * spinner dialog) is assigned before the request is queued, so they exist whenever a callback
 * runs. Two buttons leave the screen: back finishes it, refer opens ReferActivity on top of it.
 */
package com.cyrinex.earnmoney.solarearn;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.InviteEarningsAdapter;

import app.fenrilin.InviteErrorListener;
import app.fenrilin.InviteFriendsResponseListener;
import app.fenrilin.InviteReferralRequest;

import com.cyrinex.earnmoney.solarearn.Models.Earn;

import java.util.ArrayList;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import network.VolleySingleton;

import androidx.appcompat.app.AppCompatActivity;

public class InviteEarnings extends AppCompatActivity {
    public ArrayList<Earn> earnings;

    public InviteEarningsAdapter adapter;
    public TextView referrerCoinsView;
    public TextView friendsJoinedView;
    public ProgressDialog preparingDialog;
    public Dialog progressDialog;
    public RecyclerView recyclerView;

    @Override
    public void onBackPressed() {
        // System back never calls super, so the default back handling is skipped and only
        // ActivityCleaner.clean runs; the on-screen back arrow uses finish() instead.
        ActivityCleaner.clean(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Force Configuration.fontScale to 1.0
        Configuration config = this.getResources().getConfiguration();
        // With fontScale fixed at 1.0, scaledDensity becomes 1.0 × density (e.g. density 2.75
        // gives scaledDensity 2.75), so sp-sized text renders like dp whatever the user's font
        // setting; it must run before setContentView so the inflated layout picks it up.
        config.fontScale = 1.0f;
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            // Refreshes the metrics from the default display; if the window service is missing,
            // the resources' current metrics are used unchanged.
            wm.getDefaultDisplay().getMetrics(metrics);
        }
        metrics.scaledDensity = config.fontScale * metrics.density;
        this.getBaseContext().getResources().updateConfiguration(config, metrics);

        setContentView(R.layout.refer_friends);

        // Hide the action bar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        // Back can cancel this dialog but a touch outside cannot; either way it is dismissed after
        // 1000 ms, whether or not the request has answered.
        preparingDialog = new ProgressDialog(this);
        preparingDialog.setMessage("Preparing.....");
        preparingDialog.setCancelable(true);
        preparingDialog.setCanceledOnTouchOutside(false);
        preparingDialog.show();

        // Created inside onCreate on the main thread, so the handler posts onto the main looper
        // and the dismiss runs on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                preparingDialog.dismiss();
            }
        }, 1000);

        // Spinner dialog kept in a field so the request listeners, which receive this activity,
        // can reach it; it is shown just before the request is queued.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(R.layout.progress_layout);

        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            // Transparent window background so only the progress layout itself is visible.
            dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        referrerCoinsView = findViewById(R.id.totalReferrerCoins);
        friendsJoinedView = findViewById(R.id.totalFriendsJoined);
        recyclerView = findViewById(R.id.recyclerView);
        // The list size does not change the RecyclerView's own bounds, letting it skip relayout
        // when items change.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        final ImageView back = findViewById(R.id.back);

        final TextView available = findViewById(R.id.totalCoins);
        SharedPreferences preferences = getSharedPreferences("user", MODE_PRIVATE);
        // An unset referral code reads as an empty string and the request is still sent with it.
        final String referCode = preferences.getString("referralCode", "");

        SharedPreferences holdPrefs = getSharedPreferences("hold", MODE_PRIVATE);
        // Coin total read from the "hold" store that MainActivity and NotificationFallback credit;
        // 0 when nothing has been credited yet.
        int coins = holdPrefs.getInt("coins", 0);
        String coinsText = String.valueOf(coins);
        available.setText((coinsText));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        progressDialog.show();

        // Fresh empty list made before the request, so the callbacks always start from no
        // earnings.
        earnings = new ArrayList<>();

        InviteReferralRequest referredListRequest = new InviteReferralRequest(InviteEarnings.this, Request.Method.POST,
                "https://backend.example/solarearn/apps/list_ReferredFriends.php",
                new InviteFriendsResponseListener(InviteEarnings.this),
                new InviteErrorListener(InviteEarnings.this),
                referCode);
        RequestQueue queue = VolleySingleton.getInstance(this).requestQueue;
        queue.add(referredListRequest);

        // The referral button starts ReferActivity without finishing this one, so back returns
        // here.
        RelativeLayout refer = findViewById(R.id.refer);

        refer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InviteEarnings.this, ReferActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
