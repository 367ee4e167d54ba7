/*
 * One class serves two roles chosen by the constructor; activity holds the MainActivity or Redeem
 * that the matching callback casts it back to. Navigation swaps fragment visibility through the
 * activity's shared fragment manager and its currentFragment field. The withdrawal path reads the
 * held balance from the "hold" preferences, subtracts the redeemed coins and queues a POST on the
 * app-wide Volley queue, leaving the outcome to the response and error handlers.
 */
package listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import app.fenrilin.DismissDialogErrorListener;
import app.fenrilin.RedeemRequest;
import app.fenrilin.RedeemResponseHandler;

import com.android.volley.Request;
import com.cyrinex.earnmoney.solarearn.MainActivity;
import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.Redeem;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import network.VolleySingleton;

/**
 * Two app listeners: MainActivity's bottom navigation (shows the tapped tab's fragment and hides
 * the current one), and Redeem's withdrawal once it is written to the database (debits the
 * withdrawn coins on the server; RedeemResponseHandler carries on to RedeemSuccessful).
 */
public final class NavigationOrWithdrawListener implements BottomNavigationView.OnNavigationItemSelectedListener, OnSuccessListener<Void> {
    /**
     * Each callback casts activity to its own type, so only the callback that matches the
     * constructor may be called; kind itself is not read here.
     */
    public final int kind;
    public final Object activity;

    public NavigationOrWithdrawListener(MainActivity mainActivity) {
        this.kind = 0;
        this.activity = mainActivity;
    }

    public NavigationOrWithdrawListener(Redeem redeem) {
        this.kind = 1;
        this.activity = redeem;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        MainActivity mainActivity = (MainActivity) this.activity;
        Fragment fragment;
        int itemId = item.getItemId();
        if (itemId == R.id.home) {
            fragment = mainActivity.firstFragment;
        } else if (itemId == R.id.earn) {
            fragment = mainActivity.secondFragment;
        } else if (itemId == R.id.settings) {
            fragment = mainActivity.thirdFragment;
        } else {
            // An unknown item id returns false, so the view does not mark it selected and no
            // transaction is made.
            return false;
        }
        // Hide-and-show keeps all three fragments alive with their state instead of replacing
        // them; currentFragment must be updated after the commit so the next tap hides the
        // fragment now shown.
        mainActivity.fragmentManager.beginTransaction().hide(mainActivity.currentFragment).show(fragment).commit();
        mainActivity.currentFragment = fragment;
        return true;
    }

    @Override
    public void onSuccess(Void unused) {
        Redeem redeem = (Redeem) this.activity;
        SharedPreferences hold = redeem.getSharedPreferences("hold", Context.MODE_PRIVATE);
        // the withdrawn coins leave the held balance; the lifetime earning stays
        int coins = hold.getInt("coins", 0) - redeem.coins;
        // Example: held 2500 and redeem.coins 1000 give 1500 as the new balance, sent with the
        // unchanged lifetime figure; a missing key reads as 0.
        int lifeTimeEarning = hold.getInt("lte", 0);
        // Both figures travel as strings; the response handler also gets them as ints with the
        // cash-back coins, and both handlers receive the progress dialog.
        RedeemRequest redeemRequest = new RedeemRequest(redeem, Request.Method.POST, "https://backend.example/rewards/apps/updateCoins.php",
                new RedeemResponseHandler(redeem, coins, lifeTimeEarning, redeem.cashBackCoins, redeem.progressDialog),
                new DismissDialogErrorListener(redeem, redeem.progressDialog), String.valueOf(coins), String.valueOf(lifeTimeEarning));
        VolleySingleton.getInstance(redeem).addToRequestQueue(redeemRequest);
    }
}
