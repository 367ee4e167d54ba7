package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

public class OfferResponseListener implements b1.p_2.b_2 {
    public OfferResponseListener(OfferActivity offerActivity) {

    }

    @Override
    public void d(Object response) {
        String res = (String)response;
    }
}
