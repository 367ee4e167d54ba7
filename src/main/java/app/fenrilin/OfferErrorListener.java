package app.fenrilin;

import com.cyrinex.earnmoney.solarearn.OfferActivity;

public class OfferErrorListener implements b1.p_2.a_2 {
    public OfferErrorListener(OfferActivity offerActivity) {

    }

    @Override
    public void c(b1.s_2 error) {
    }
}
