/*
 * Builds the form body that registers a new user. Identity and referral fields come from the
 * caller; starting balances, counters and flags are fixed here. A token is read from TokenStore
 * using the stored MainRegister as context, and a fresh referral code comes from the generator.
 */
package app.fenrilin;

import app.helpers.RandomStringGenerator;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import session.TokenStore;

public class SignUpRequest extends StringRequest
{
    public final String date;
    public final String referredBy;
    public final String time;
    public final String email;
    public final String uid;
    public final String name;
    public final MainRegister register;
    public final RandomStringGenerator codeGenerator;

    public SignUpRequest(final MainRegister mainRegister, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, final RandomStringGenerator random, final String name, final String email, final String uid, final String date, final String time, final String referredBy)
    {
        super(method, url, responseListener, errorListener);
        register = mainRegister;
        codeGenerator = random;
        this.name = name;
        this.email = email;
        this.uid = uid;
        this.date = date;
        this.time = time;
        this.referredBy = referredBy;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Balance and lifetime earning both start at 1000 and are sent as the string "1000".
        int welcome_coins = 1000;
        String coins = String.valueOf(welcome_coins);
        String lifeTimeEarning = String.valueOf(welcome_coins);
        // loginCount and disabled go out as "0" and referred as "1".
        String loginCount = String.valueOf(0);
        String disabled = String.valueOf(0);
        String referred = String.valueOf(1);
        // Read when the body is built rather than when the request is made, so a token stored in
        // between is picked up.
        String token = TokenStore.getInstance(register).getToken();
        String password = "";
        // Each call draws a new six-character code and upper-cases it, so two calls on one request
        // send different codes.
        String referralCode = codeGenerator.nextString(6).toUpperCase();

        // Null fields are put into the map as they are.
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        params.put("email", email);
        params.put("coins", coins);
        params.put("uid", uid);
        params.put("lifeTimeEarning", lifeTimeEarning);
        params.put("loginCount", loginCount);
        params.put("disabled", disabled);
        params.put("referred", referred);
        params.put("date", date);
        params.put("time", time);
        params.put("referredBy", referredBy);
        params.put("token", token);
        params.put("password", password);
        params.put("referralCode", referralCode);
        return params;
    }
}
