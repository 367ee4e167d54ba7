/*
 * Click handler for one withdrawal option on WithdrawActivity: it opens PaymentMethodPaypal with
 * the label "$10" and that option's coin amount.
 */
package app.fenrilin;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.PaymentMethodPaypal;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class PaypalOption10Listener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public PaypalOption10Listener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaymentMethodPaypal.class);
        intent.putExtra("money", "$10");
        // The coin amount is put as an int extra, so the receiver has to read it as an int; the
        // pairing of label and amount exists only in this listener.
        intent.putExtra("coins", 481640);
        activity.startActivity(intent);
    }
}
