/*
 * Handles the reply to the first coin update of a redeem. On "Updated Successfully" it stores the
 * given coins and lifetime earning in the "hold" preferences and reads them back. It adds
 * extraCoins to the coins and queues a CoinUpdateRequest with the result. CoinUpdateResponse then
 * completes the flow, while DismissErrorListener handles a failed request. Any other reply only
 * dismisses the dialog.
 */
package app.fenrilin;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import com.android.volley.Request;
import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.Redeem;

import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemResponseHandler implements Response.Listener {
    public final Redeem redeem;
    public final int coins;
    public final int lifeTimeEarning;
    /**
     * Added to the coin balance only; the lifetime earning is sent on unchanged.
     */
    public final int extraCoins;
    public final Dialog dialog;

    public RedeemResponseHandler(Redeem redeem, int coins, int lifeTimeEarning, int extraCoins, Dialog dialog) {
        this.redeem = redeem;
        this.coins = coins;
        this.lifeTimeEarning = lifeTimeEarning;
        this.extraCoins = extraCoins;
        this.dialog = dialog;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            String message = jsonObject.getString("message");
            if (message.equals("Updated Successfully")) {
                // apply() updates the in-memory preference map immediately, so the reads just
                // below already see these values even though the disk write is asynchronous.
                SharedPreferences.Editor editor = redeem.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                editor.putInt("coins", coins);
                editor.putInt("lte", lifeTimeEarning);
                editor.apply();
                SharedPreferences hold = redeem.getSharedPreferences("hold", Context.MODE_PRIVATE);
                int heldCoins = hold.getInt("coins", 0);
                int heldLifeTimeEarning = hold.getInt("lte", 0);
                // The extra coins are added on top of the held balance
                int newCoins = heldCoins + extraCoins;
                // For example, held coins of 5000 with extraCoins of 200 gives "5200", while the
                // lifetime earning is sent as it was stored.
                String coinsValue = String.valueOf(newCoins);
                String lteValue = String.valueOf(heldLifeTimeEarning);
                // This handler is passed as owner so the next request and its listeners can reach
                // redeem.email and the same dialog.
                CoinUpdateRequest updateRequest = new CoinUpdateRequest(this, Request.Method.POST, "https://backend.example/rewards/apps/updateCoins.php", new CoinUpdateResponse(this, newCoins, heldLifeTimeEarning), new DismissErrorListener(this), coinsValue, lteValue);
                VolleySingleton.getInstance(redeem).addToRequestQueue(updateRequest);
            } else {
                dialog.dismiss();
            }
        } catch (JSONException e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }
}
