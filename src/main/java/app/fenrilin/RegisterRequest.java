/*
 * A POST string request that creates a new account record. Its form body is built when Volley
 * sends it. The body carries the name, email, uid, date and time given at construction, together
 * with fixed starting values, the token from TokenStore and a newly drawn referral code for the
 * new user.
 */
package app.fenrilin;

import app.helpers.RandomStringGenerator;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;
import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import session.TokenStore;

public class RegisterRequest extends StringRequest {
    public final MainRegister register;
    /**
     * Kept so that the referral code can be drawn when the body is built rather than at
     * construction.
     */
    public final RandomStringGenerator generator;
    public final String name;
    public final String email;
    public final String uid;
    public final String date;
    public final String time;

    public RegisterRequest(MainRegister register, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, RandomStringGenerator generator, String name, String email, String uid, String date, String time) {
        super(method, url, listener, errorListener);
        this.register = register;
        this.generator = generator;
        this.name = name;
        this.email = email;
        this.uid = uid;
        this.date = date;
        this.time = time;
    }

    @Override
    public Map<String, String> getParams() {
        // The same value 1000 is sent as both coins and lifeTimeEarning, so a new account starts
        // with equal balance and lifetime earning.
        String coins = String.valueOf(1000);
        // Shared "0" string used for loginCount, disabled and referred.
        String zero = String.valueOf(0);
        // Read from TokenStore at send time, not at construction.
        String token = TokenStore.getInstance(register).getToken();
        // Six random characters, upper-cased; each call to getParams draws a new code from the
        // generator.
        String referralCode = generator.nextString(6).toUpperCase();
        Map<String, String> params = new HashMap<>();
        params.put("name", this.name);
        params.put("email", this.email);
        params.put("coins", coins);
        params.put("uid", this.uid);
        params.put("lifeTimeEarning", coins);
        params.put("loginCount", zero);
        params.put("disabled", zero);
        params.put("referred", zero);
        params.put("date", this.date);
        params.put("time", this.time);
        // The literal "-" is sent as referredBy because this request carries no referral code.
        params.put("referredBy", "-");
        params.put("token", token);
        params.put("password", "");
        params.put("referralCode", referralCode);
        return params;
    }
}
