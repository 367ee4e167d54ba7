package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.TintTypedArray;

import androidx.appcompat.content.res.AppCompatResources;

public class ThemeAttributes {

    public static ColorStateList getColorStateList(@NonNull Context context, @NonNull TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList inflateColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (inflateColorStateList != null) {
                    return inflateColorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    public static ColorStateList getTintColorStateList(@NonNull Context context, @NonNull TintTypedArray tintTypedArray, int i) {
        if (tintTypedArray.hasValue(i)) {
            int resourceId = tintTypedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList inflateColorStateList = AppCompatResources.getColorStateList(context, resourceId);
                if (inflateColorStateList != null) {
                    return inflateColorStateList;
                }
            }
        }
        return tintTypedArray.getColorStateList(i);
    }

    public static Drawable getDrawable(@NonNull Context context, @NonNull TypedArray typedArray, int i) {
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
                if (drawable != null) {
                    return drawable;
                }
            }
        }
        return typedArray.getDrawable(i);
    }

    public static boolean isLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 1.3f;
    }

    public static boolean isExtraLargeFontScale(@NonNull Context context) {
        return context.getResources().getConfiguration().fontScale >= 2.0f;
    }


}
