package app.fenrilin;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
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
        String RewardedVideo = "Rewarded_Android";
        UnityAds.load(RewardedVideo);
        if (UnityAds.isReady(RewardedVideo))
        {
            UnityAds.show(activity, RewardedVideo);
        }
        activity.canSpin = false;
        activity.spinAnimation.cancel();
        activity.indicator.clearAnimation();
        if (activity.chancesLeft != 0) {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.you_won_dialog);
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            if (dialog.getWindow() != null) {
                dialog.getWindow().setFlags(8, 8);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            }
            dialog.show();
            CardView imageView = dialog.findViewById(R.id.add);
            TextView textView = dialog.findViewById(R.id.coin);
            int i = activity.spinIndex;
            int i2 = 360 - (i % 360);
            if (i2 < 22.5f) {
                i2 += 360; // the last sector runs on past 360 degrees
            }
            String str = null;
            int i3 = 0;
            // find the prize whose 45-degree sector contains the stop angle
            do {
                if (((float) i2) >= ((float) ((i3 * 2) + 1) * 22.5f) && ((float) i2) < ((float) ((i3 * 2) + 3) * 22.5f)) {
                    str = SpinWheelActivity.prizes[i3];
                }
                i3++;
            } while (str == null && i3 < SpinWheelActivity.prizes.length);
            int parseInt;

            try {
                parseInt = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                parseInt = 200;
            }

            textView.setText(String.valueOf(parseInt));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String RewardedVideo = "Rewarded_Android";
                    UnityAds.load(RewardedVideo);
                    if (UnityAds.isReady(RewardedVideo))
                    {
                        UnityAds.show(activity, RewardedVideo);
                    }
                    SharedPreferences counterPrefs = activity.getSharedPreferences("Counter", 0);
                    activity.spinCounter = counterPrefs.getInt("spinWheel", 0);
                    activity.spinCounter++;
                    SharedPreferences.Editor edit = activity.getSharedPreferences("Counter", 0).edit();
                    edit.putInt("spinWheel", activity.spinCounter);
                    edit.apply();
                    if (activity.chancesLeft == 1) {
                        SharedPreferences sharedPreferences2 = activity.getSharedPreferences("hold", 0);
                        int i = sharedPreferences2.getInt("coins", 0);
                        int i3 = sharedPreferences2.getInt("lte", 0);
                        int i2 = 16000;
                        int i4 = i + i2;
                        int i5 = i3 + i2;
                        SharedPreferences.Editor edit2 = activity.getSharedPreferences("hold", 0).edit();
                        edit2.putInt("coins", i4);
                        edit2.putInt("lte", i5);
                        edit2.apply();
                        activity.totalCoinsText.setText("" + i4);
                        activity.timeLeft = 43200000L;
                        activity.startTimer();
                    }
                    activity.chancesLeft--;
                    activity.getSharedPreferences("prefsSW", 0).edit().putInt("clsc", activity.chancesLeft).apply();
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
        activity.spinAnimation = AnimationUtils.loadAnimation(activity, R.anim.bounce);
        activity.spinAnimation.setRepeatCount(Animation.INFINITE);
        activity.indicator.setAnimation(activity.spinAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
