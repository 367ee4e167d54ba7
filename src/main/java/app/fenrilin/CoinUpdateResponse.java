/*
 * Finishes a redeem once the second coin update is confirmed. On "Updated Successfully" it closes
 * both the handler's dialog and the Redeem progress dialog, and saves the new coins and lifetime
 * earning under "coins" and "lte" in the "user" preferences. It then opens RedeemSuccessful and
 * finishes Redeem. Any other message, or a reply that cannot be parsed, only dismisses the
 * handler's dialog, so the progress dialog and the stored values stay unchanged.
 */
package app.fenrilin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.volley.Response;
import com.cyrinex.earnmoney.solarearn.RedeemSuccessful;

import org.json.JSONException;
import org.json.JSONObject;

public class CoinUpdateResponse implements Response.Listener {
    public final RedeemResponseHandler owner;
    /**
     * These are the same values CoinUpdateRequest sent as strings, and they are written locally
     * only after the server confirms them.
     */
    public final int coins;
    public final int lifeTimeEarning;

    public CoinUpdateResponse(RedeemResponseHandler owner, int coins, int lifeTimeEarning) {
        this.owner = owner;
        this.coins = coins;
        this.lifeTimeEarning = lifeTimeEarning;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;
        try {
            JSONObject jsonObject = new JSONObject(responseText);
            String message = jsonObject.getString("message");
            if (message.equals("Updated Successfully")) {
                owner.dialog.dismiss();
                owner.redeem.progressDialog.dismiss();
                SharedPreferences.Editor editor = owner.redeem.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                editor.putInt("coins", coins);
                editor.putInt("lte", lifeTimeEarning);
                editor.apply();
                owner.redeem.startActivity(new Intent(owner.redeem, RedeemSuccessful.class));
                // Finishing Redeem means pressing back from RedeemSuccessful does not return to
                // the redeem form.
                owner.redeem.finish();
            } else {
                owner.dialog.dismiss();
            }
        } catch (JSONException e) {
            owner.dialog.dismiss();
            e.printStackTrace();
        }
    }
}
