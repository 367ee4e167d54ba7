/*
 * Sends a code together with coin and lifetime-earning totals, each raised by 100 before sending.
 * The constructor stores the values as given and the addition happens in getParams, so the fields
 * always hold the numbers before the bonus.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CoinsSyncRequest extends StringRequest
{
    public final int coins;
    public final int lifeTimeEarning;
    public final String code;

    public CoinsSyncRequest(final MainRegister mainRegister, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, final int coins, final int lifeTimeEarning, final String code)
    {
        super(method, url, responseListener, errorListener);
        this.coins = coins;
        this.lifeTimeEarning = lifeTimeEarning;
        this.code = code;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Example: coins 500 and lifeTimeEarning 1200 are sent as "600" and "1300"; each call
        // recomputes from the stored fields, so repeated calls never stack the bonus.
        int referralBonus = 100;
        int newCoins = coins + referralBonus;
        int newLifeTimeEarning = lifeTimeEarning + referralBonus;
        String newCoinsText = String.valueOf(newCoins);
        String newLifeTimeEarningText = String.valueOf(newLifeTimeEarning);

        Map<String, String> params = new HashMap<>();
        params.put("code", code);
        params.put("coins", newCoinsText);
        params.put("lifeTimeEarning", newLifeTimeEarningText);

        return params;
    }
}
