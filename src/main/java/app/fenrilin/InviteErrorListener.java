package app.fenrilin;

import android.widget.Toast;

import com.cyrinex.earnmoney.solarearn.InviteEarnings;

public class InviteErrorListener implements b1.p_2.a_2 {
    private final InviteEarnings earnings;

    public InviteErrorListener(InviteEarnings invite) {
        this.earnings = invite;
    }

    @Override
    public void c(b1.s_2 error) {
        earnings.progressDialog.dismiss();
        Toast.makeText(earnings, "" + error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
