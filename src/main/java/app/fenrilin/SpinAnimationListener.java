/*
 * Handles the life cycle of a wheel spin on SpinWheelActivity. When the spin starts it makes the
 * indicator bounce; when it ends it stops the bounce, finds the winning sector from the activity's
 * spinIndex and, if chances remain, shows a dialog. The dialog's button counts the spin, adds a
 * bonus on the final chance, saves the reduced chance count and recreates the activity. It reads
 * and writes several activity fields and three preference files ("Counter", "hold" and "prefsSW").
 */
package app.fenrilin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.cyrinex.earnmoney.solarearn.R;
import com.cyrinex.earnmoney.solarearn.SpinWheelActivity;
import com.unity3d.ads.UnityAds;

public class SpinAnimationListener implements Animation.AnimationListener {
    public final SpinWheelActivity activity;

    public SpinAnimationListener(SpinWheelActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onAnimationEnd(Animation animation)
    {
        String rewardedVideo = "Rewarded_Android";
        // The rewarded ad is shown only if it is already ready right after the load request.
        UnityAds.load(rewardedVideo);
        if (UnityAds.isReady(rewardedVideo))
        {
            UnityAds.show(activity, rewardedVideo);
        }
        activity.canSpin = false;
        // Stops the bounce started in onAnimationStart, so the indicator comes to rest with the
        // wheel.
        activity.spinAnimation.cancel();
        activity.indicator.clearAnimation();
        // With no chances left only the toast runs; the return at the end of this block keeps it
        // from also showing after the dialog.
        if (activity.chancesLeft != 0) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.you_won_dialog);
            // With both flags off, the dialog can only be closed through its add button.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                // FLAG_NOT_FOCUSABLE keeps the dialog's window from taking input focus, and the
                // transparent background lets the layout's own shape show.
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();
            CardView addCard = dialog.findViewById(R.id.add);
            TextView coinText = dialog.findViewById(R.id.coin);
            int spinIndex = activity.spinIndex;
            // For a non-negative spinIndex the remainder is 0 to 359, so stopAngle is 1 to 360.
            // Example: spinIndex 1000 leaves 280, giving stopAngle 80.
            int stopAngle = 360 - (spinIndex % 360);
            // Example: spinIndex 350 gives stopAngle 10, raised here to 370.
            if (stopAngle < 22.5f) {
                stopAngle += 360; // the last sector runs on past 360 degrees
            }
            String prize = null;
            int sector = 0;
            // find the prize whose 45-degree sector contains the stop angle
            do {
                // Sector s covers (2s+1)*22.5 up to (2s+3)*22.5: sector 0 is 22.5 to 67.5 and
                // sector 1 is 67.5 to 112.5, so 80 picks prizes[1]; 360 and 370 fall in sector 7,
                // 337.5 to 382.5.
                if (((float) stopAngle) >= ((float) ((sector * 2) + 1) * 22.5f) && ((float) stopAngle) < ((float) ((sector * 2) + 3) * 22.5f)) {
                    prize = SpinWheelActivity.prizes[sector];
                }
                sector++;
            } while (prize == null && sector < SpinWheelActivity.prizes.length);
            int prizeCoins;

            try {
                // parseInt throws NumberFormatException for null as well as for non-numeric text,
                // and both cases show 200.
                prizeCoins = Integer.parseInt(prize);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                prizeCoins = 200;
            }

            coinText.setText(String.valueOf(prizeCoins));
            addCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String rewardedVideo = "Rewarded_Android";
                    UnityAds.load(rewardedVideo);
                    if (UnityAds.isReady(rewardedVideo))
                    {
                        UnityAds.show(activity, rewardedVideo);
                    }
                    // The counter is reloaded from storage rather than trusted from the field,
                    // incremented and saved with apply.
                    SharedPreferences counterPrefs = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE);
                    activity.spinCounter = counterPrefs.getInt("spinWheel", 0);
                    activity.spinCounter++;
                    SharedPreferences.Editor counterEditor = activity.getSharedPreferences("Counter", Context.MODE_PRIVATE).edit();
                    counterEditor.putInt("spinWheel", activity.spinCounter);
                    counterEditor.apply();
                    // Checked before the decrement below, so this runs when the chance being used
                    // is the last one.
                    if (activity.chancesLeft == 1) {
                        SharedPreferences hold = activity.getSharedPreferences("hold", Context.MODE_PRIVATE);
                        // Missing keys read as 0, so a first bonus starts from zero.
                        int coins = hold.getInt("coins", 0);
                        int lifeTimeEarning = hold.getInt("lte", 0);
                        int bonus = 16000;
                        int newCoins = coins + bonus;
                        int newLifeTimeEarning = lifeTimeEarning + bonus;
                        SharedPreferences.Editor holdEditor = activity.getSharedPreferences("hold", Context.MODE_PRIVATE).edit();
                        holdEditor.putInt("coins", newCoins);
                        holdEditor.putInt("lte", newLifeTimeEarning);
                        holdEditor.apply();
                        activity.totalCoinsText.setText("" + newCoins);
                        // 43200000 ms is 12 hours; the timer restarts from that value.
                        activity.timeLeft = 43200000L;
                        activity.startTimer();
                    }
                    // Decremented and stored under "clsc" whether or not the bonus ran, so the
                    // count survives the recreate below.
                    activity.chancesLeft--;
                    activity.getSharedPreferences("prefsSW", Context.MODE_PRIVATE).edit().putInt("clsc", activity.chancesLeft).apply();
                    // Dismissed before recreate so the dialog's window does not outlive the
                    // activity that owns it.
                    dialog.dismiss();
                    activity.recreate();
                }
            });
            return;
        }
        Toast.makeText(activity, "No chances left", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        // A fresh bounce that repeats without end is attached to the indicator for the whole spin;
        // onAnimationEnd cancels it.
        activity.spinAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        activity.spinAnimation.setRepeatCount(Animation.INFINITE);
        activity.indicator.setAnimation(activity.spinAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
