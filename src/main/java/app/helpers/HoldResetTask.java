/*
 * Each run snapshots the held coins, the lifetime earnings and the user's email from
 * SharedPreferences, then posts them as form fields. It copies the snapshot into the "user"
 * preferences only when the JSON reply's message is "Updated Successfully". The request goes
 * through the VolleySingleton queue, so run() returns at once and the reply arrives later through
 * Volley's delivery.
 */
package app.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import network.VolleySingleton;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The end of one five-minute hold: the coins held on the device ("hold" coins and lte) are sent to
 * the server with updateCoins.php, and once it has taken them they become the "user" copy too.
 * HomeFragment starts the next hold.
 */
public class HoldResetTask implements Runnable {
    public final FragmentActivity activity;

    public HoldResetTask(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        SharedPreferences hold = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
        // The values are read once into finals, so the request and the success copy use the same
        // snapshot even if the hold store changes meanwhile. For example, coins 1,200 and lte
        // 5,000 are posted as coins=1200 and lifeTimeEarning=5000 and, on success, stored under
        // the same keys in "user".
        final int coins = hold.getInt("coins", 0);
        final int lifeTimeEarning = hold.getInt("lte", 0);
        final String email = activity.getSharedPreferences("user", Context.MODE_PRIVATE).getString("email", "");

        StringRequest request = new StringRequest(Request.Method.POST, "https://backend.example/rewards/apps/updateCoins.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    if (new JSONObject(response).getString("message").equals("Updated Successfully")) {
                        SharedPreferences.Editor editor = activity.getSharedPreferences("user", Context.MODE_PRIVATE).edit();
                        editor.putInt("coins", coins);
                        editor.putInt("lte", lifeTimeEarning);
                        editor.apply();
                    }
                } catch (JSONException e) {
                    // A reply that is not JSON or has no "message" key lands here and leaves the
                    // "user" copy unchanged.
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("HoldReset", String.valueOf(error));
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("email", email);
                params.put("coins", String.valueOf(coins));
                params.put("lifeTimeEarning", String.valueOf(lifeTimeEarning));
                return params;
            }
        };
        // Volley keeps no cached response for this request.
        request.setShouldCache(false);
        VolleySingleton.getInstance(activity).addToRequestQueue(request);
    }
}
