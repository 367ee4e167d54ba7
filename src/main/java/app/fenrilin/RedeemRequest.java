/*
 * A POST string request that sends the Redeem screen's email together with the given coin and
 * lifetime-earning strings as form fields. Its body matches CoinUpdateRequest's, except that the
 * email is read from Redeem directly rather than through a RedeemResponseHandler.
 */
package app.fenrilin;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.cyrinex.earnmoney.solarearn.Redeem;

import java.util.HashMap;
import java.util.Map;

public class RedeemRequest extends StringRequest {
    public final Redeem redeem;
    public final String coins;
    public final String lifeTimeEarning;

    public RedeemRequest(Redeem redeem, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String coins, String lifeTimeEarning) {
        super(method, url, listener, errorListener);
        this.redeem = redeem;
        this.coins = coins;
        this.lifeTimeEarning = lifeTimeEarning;
    }

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("email", redeem.email);
        params.put("coins", coins);
        params.put("lifeTimeEarning", lifeTimeEarning);
        return params;
    }
}
