/*
 * A single click-listener class whose constructor picks the screen it serves. The constructor
 * stores kind 0 to 3, and onClick switches on that value, casting activity back to the matching
 * screen type.
 */
package listeners;

import android.view.View;

import com.cyrinex.earnmoney.solarearn.MainRegister;
import com.cyrinex.earnmoney.solarearn.OfferActivity;
import com.cyrinex.earnmoney.solarearn.RedeemSuccessful;
import com.cyrinex.earnmoney.solarearn.UserID;

/**
 * Click listener of four screens: MainRegister's Google button starts the sign-in (result 9001);
 * OfferActivity's close and UserID's back leave the screen; RedeemSuccessful's done goes back to
 * MainActivity as its Back does.
 */
public final class ScreenButtonListener implements View.OnClickListener {
    public final int kind;
    public final Object activity;

    public ScreenButtonListener(MainRegister mainRegister) {
        this.kind = 0;
        this.activity = mainRegister;
    }

    public ScreenButtonListener(OfferActivity offerActivity) {
        this.kind = 1;
        this.activity = offerActivity;
    }

    public ScreenButtonListener(UserID userID) {
        this.kind = 2;
        this.activity = userID;
    }

    public ScreenButtonListener(RedeemSuccessful redeemSuccessful) {
        this.kind = 3;
        this.activity = redeemSuccessful;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0: {
                MainRegister mainRegister = (MainRegister) this.activity;
                // The sign-in result comes back to onActivityResult with request code 9001, so any
                // check there must use the same number.
                mainRegister.startActivityForResult(mainRegister.googleSignInClient.getSignInIntent(), 9001);
                return;
            }
            // Cases 1 and 2 only finish their activity, returning to whatever screen lies beneath
            // it.
            case 1:
                ((OfferActivity) this.activity).finish();
                return;
            case 2:
                ((UserID) this.activity).finish();
                return;
            // Default covers kind 3. onBackPressed is used instead of finish so the screen's own
            // Back handling decides where it goes.
            default:
                ((RedeemSuccessful) this.activity).onBackPressed();
                return;
        }
    }
}
