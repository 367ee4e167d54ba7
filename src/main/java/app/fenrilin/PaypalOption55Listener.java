/*
 * Click handler for one withdrawal option on WithdrawActivity: it opens PaymentMethodPaypal with
 * the label "$55" and that option's coin amount.
 */
package app.fenrilin;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.PaymentMethodPaypal;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class PaypalOption55Listener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public PaypalOption55Listener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, PaymentMethodPaypal.class);
        intent.putExtra("money", "$55");
        // The coin amount is put as an int extra, so the receiver has to read it as an int; the
        // pairing of label and amount exists only in this listener.
        intent.putExtra("coins", 1406800);
        activity.startActivity(intent);
    }
}
