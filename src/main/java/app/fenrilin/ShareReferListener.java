/*
 * On click, opens the system share chooser with a plain-text message that places the activity's
 * referral code between fixed promotional text.
 */
package app.fenrilin;

import android.content.Intent;
import android.view.View;

import com.cyrinex.earnmoney.solarearn.ReferActivity;

public class ShareReferListener implements View.OnClickListener {
    public final ReferActivity activity;

    public ShareReferListener(ReferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent();
        // The raw action and extra strings equal Intent.ACTION_SEND and Intent.EXTRA_TEXT.
        intent.setAction("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", "Earning app: earn money 2021, Daily rewards games \n \nHi friend, install SolarEarn!, play quiz, games and earn real Cash \uD83D\uDCB8. \n \nRegister now & get 250 Bonus Coins by using my REFER CODE => " + activity.referralCode + "\n \nDownload SolarEarn Now \uD83D\uDC47 \n \nhttps://play.google.com/store/apps/details?id=" + "com.cyrinex.earnmoney.solarearn");
        // createChooser shows the picker every time instead of going to a saved default app; the
        // code is read at click time, so the latest value is shared.
        activity.startActivity(Intent.createChooser(intent, "Share Via"));
    }
}
