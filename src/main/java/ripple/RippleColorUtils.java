/*
 * Helpers for ripple colors. They derive a ripple color for a state with its alpha doubled,
 * replace a null ColorStateList with a transparent one, and test whether a state set is both
 * enabled and interacting. The state arrays give common combinations to pass to getRippleColor.
 */
package ripple;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

public class RippleColorUtils {

    public static final String TAG = RippleColorUtils.class.getSimpleName();

    public static final int[] PRESSED_STATE = new int[] {android.R.attr.state_pressed};
    public static final int[] SELECTED_PRESSED_STATE =
            new int[] {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] SELECTED_STATE = new int[] {android.R.attr.state_selected};
    public static final int[] ENABLED_PRESSED_STATE =
            new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed};

    /** 获取涟漪颜色
     * 涟漪颜色的透明度是颜色值的两倍需要确保透明度合法
     */
    public static int getRippleColor( ColorStateList color, int[] state) {
        // A null list leaves the color at 0, which is transparent black, so the result is also 0.
        int rippleColor = 0;
        if (color != null) {
            rippleColor = color.getColorForState(state, color.getDefaultColor());
        }
        int rippleColorAlpha = Color.alpha(rippleColor);

        // Alpha is doubled and capped at 255, and the RGB part is kept. For example, alpha 64
        // becomes 128, while 160 would be 320 and is clamped to 255.
        return androidx.core.graphics.ColorUtils.setAlphaComponent(rippleColor, Math.min(rippleColorAlpha * 2, 255));
    }

    /** 确保颜色列表不为空 */
    public static ColorStateList ensureValidRippleColor( ColorStateList color) {
        if (color != null) {
            // On API 22 to 27, a transparent default paired with a visible enabled-pressed color
            // only logs a warning; the list is still returned unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                    && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1
                    && Color.alpha(color.getDefaultColor()) == 0
                    && Color.alpha(color.getColorForState(ENABLED_PRESSED_STATE, 0)) != 0) {
                Log.w(
                        TAG,
                        "Use a non-transparent color for the default color as it will be used to finish "
                                + "ripple animations.");
            }
            return color;
        }
        return ColorStateList.valueOf(Color.TRANSPARENT);
    }

    /**
     * Returns true only when state_enabled is present together with at least one of focused,
     * pressed or hovered. For example, {enabled, pressed} gives true and {pressed} alone gives
     * false.
     */
    public static boolean hasActiveState(int[] stateSet) {
        boolean interactive = false;
        boolean enabled = false;
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
                enabled = true;
            } else if (state == android.R.attr.state_focused
                    || state == android.R.attr.state_pressed
                    || state == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
