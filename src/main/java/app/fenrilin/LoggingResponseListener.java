package app.fenrilin;

import android.util.Log;

public class LoggingResponseListener implements b1.p_2.b_2 {
    @Override
    public void d(Object response) {
        String res = (String)response;
        Log.d("Response", "True");
    }
}
