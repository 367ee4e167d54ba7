/*
 * Static helpers that read themed resources from attribute arrays and check the user's font scale.
 * The three getters share one rule: an attribute holding a resource reference is resolved through
 * AppCompatResources. The array's own getter is used instead when the attribute is absent, is an
 * inline value, or the lookup returns null.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class ThemeAttributes {

    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList inflateColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (inflateColorStateList != null) {
                    return inflateColorStateList;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Same lookup as getColorStateList, for the TintTypedArray wrapper.
     */
    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray tintTypedArray, int index) {
        if (tintTypedArray.hasValue(index)) {
            int resourceId = tintTypedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList inflateColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (inflateColorStateList != null) {
                    return inflateColorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(index);
    }

    /**
     * Same fallback order as the color lookups, for drawables; a missing attribute ends up in
     * typedArray.getDrawable.
     */
    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray typedArray, int index) {
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Thresholds are inclusive: a fontScale of 1.3 counts as large but not extra large, while 2.0
     * counts as both.
     */
    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }


}
