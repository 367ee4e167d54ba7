/*
 * Sends one form parameter, "code", with the method, URL and Volley listeners the caller supplies.
 */
package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.MainRegister;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

public class CodeRequest extends StringRequest
{
    public final String code;

    public CodeRequest(final MainRegister mainRegister, int method, String url, Response.Listener responseListener, Response.ErrorListener errorListener, final String code)
    {
        super(method, url, responseListener, errorListener);
        this.code = code;
    }

    @Override
    public Map<String, String> getParams()
    {
        // Volley sends this map as the form body for methods that carry one, such as POST; a null
        // code is put as it is.
        Map<String, String> params = new HashMap<>();
        params.put("code", code);

        return params;
    }
}
