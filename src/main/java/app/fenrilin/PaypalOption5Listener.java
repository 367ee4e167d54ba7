/*
 * Opens PaymentMethodPaypal for the five-dollar option, passing the amount and a coin count as
 * intent extras.
 */
package app.fenrilin;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.PaymentMethodPaypal;
import com.cyrinex.earnmoney.solarearn.WithdrawActivity;

public class PaypalOption5Listener implements View.OnClickListener {
    public final WithdrawActivity activity;

    public PaypalOption5Listener(WithdrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Both extras are fixed: "money" is the text "$5" and "coins" is the int 279805.
        activity.startActivity(new Intent(activity, PaymentMethodPaypal.class).putExtra("money", "$5").putExtra("coins", 279805));
    }
}
