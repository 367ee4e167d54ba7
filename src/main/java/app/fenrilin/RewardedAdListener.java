/*
 * Runs after an offer's completion write succeeds. It loads the Rewarded_Android ad and shows it
 * if the Unity Ads SDK is initialised, refreshes the offer list, then adds the offer's coin value
 * to both coins and lte in the hold preferences.
 */
package app.fenrilin;

import android.content.Context;
import android.content.SharedPreferences;

import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.unity3d.ads.UnityAds;

import java.util.Objects;
import com.google.android.gms.tasks.OnSuccessListener;

public final class RewardedAdListener implements OnSuccessListener {
    public final OfferActivity.OfferAdapter owner;
    public final int position;

    public RewardedAdListener(OfferActivity.OfferAdapter offerAdapter, int position) {
        this.owner = offerAdapter;
        this.position = position;
    }

    @Override
    public final void onSuccess(Object obj) {
        Objects.requireNonNull(owner);
        UnityAds.load("Rewarded_Android");
        if (UnityAds.isInitialized()) {
            UnityAds.show(owner.activity, "Rewarded_Android");
        }
        owner.notifyDataSetChanged();
        SharedPreferences prefs = owner.context.getSharedPreferences("hold", Context.MODE_PRIVATE);
        int coin = prefs.getInt("coins", 0);
        int lte = prefs.getInt("lte",0);
        // Both totals grow by the same amount: with coins 100, lte 500 and an offer worth 50, they
        // become 150 and 550.
        coin = coin + owner.offers.get(position).getCoin();
        int newLte = lte + owner.offers.get(position).getCoin();
        SharedPreferences.Editor holdEditor = owner.context.getSharedPreferences("hold",Context.MODE_PRIVATE).edit();
        holdEditor.putInt("coins", coin);
        holdEditor.putInt("lte", newLte);
        holdEditor.apply();
    }
}
