/*
 * A POST string request that sends the user's email, a new coin balance and a lifetime earning as
 * form fields. The email is read through the owning RedeemResponseHandler's Redeem screen, and the
 * two numbers arrive already formatted as strings.
 */
package app.fenrilin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class CoinUpdateRequest extends StringRequest {
    public final RedeemResponseHandler owner;
    public final String coins;
    public final String lifeTimeEarning;

    public CoinUpdateRequest(RedeemResponseHandler owner, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String coins, String lifeTimeEarning) {
        super(method, url, listener, errorListener);
        this.owner = owner;
        this.coins = coins;
        this.lifeTimeEarning = lifeTimeEarning;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", owner.redeem.email);
        params.put("coins", coins);
        params.put("lifeTimeEarning", lifeTimeEarning);
        return params;
    }
}
