/*
 * Handles a spin tap on SpinWheelActivity. When the activity's canSpin flag allows it, the
 * listener builds a decelerating rotation about the wheel's centre and hands the end of the turn
 * to SpinAnimationListener. It then records the resting angle so the next spin starts from there.
 */
package listeners;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import app.fenrilin.SpinAnimationListener;

import com.cyrinex.earnmoney.solarearn.SpinWheelActivity;

/**
 * The spin button: turns the wheel from where it stopped to a new random angle; the prize under
 * the stop angle is read by SpinAnimationListener when the turn ends.
 */
public class SpinClickListener implements View.OnClickListener {
    public final SpinWheelActivity activity;
    public final ImageView wheel;

    public SpinClickListener(SpinWheelActivity activity, ImageView wheel) {
        this.activity = activity;
        this.wheel = wheel;
    }

    @Override
    public void onClick(View view) {
        if (activity.canSpin) {
            // at least two full turns, then a random stop angle
            activity.spinIndex = SpinWheelActivity.random.nextInt(360) + 720;
            // Example: lastSpinIndex 90 and spinIndex 1000 rotate from 90 to 1000 degrees over 3.6
            // s; fillAfter keeps the wheel drawn at 1000, which looks the same as 280.
            RotateAnimation rotateAnimation = new RotateAnimation(activity.lastSpinIndex, activity.spinIndex,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(3600);
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setInterpolator(new DecelerateInterpolator());
            rotateAnimation.setAnimationListener(new SpinAnimationListener(activity));
            wheel.startAnimation(rotateAnimation);
            // Stored modulo 360 right after starting, so the next turn begins at the visible angle
            // (1000 becomes 280) rather than at an ever-growing number.
            activity.lastSpinIndex = activity.spinIndex % 360;
        }
    }
}
