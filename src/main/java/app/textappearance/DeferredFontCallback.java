/*
 * Font callback that pushes a retrieved typeface, or on failure the fallback given at
 * construction, into the TextHelper behind its target, then makes it recalculate. Once its
 * cancelled flag is set it ignores all further deliveries.
 */
package app.textappearance;

import android.graphics.Typeface;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearanceFontCallback;
import app.texthelper.TextHelper;
import app.texthelper.TextHelperFontTarget;

public final class DeferredFontCallback extends TextAppearanceFontCallback {

    @NonNull
    public final TargetHolder target;
    public boolean cancelled;
    public final Typeface fallbackTypeface;

    public DeferredFontCallback(@NonNull TargetHolder targetHolder, Typeface fallbackTypeface) {
        this.fallbackTypeface = fallbackTypeface;
        this.target = targetHolder;
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        // Falls back to the typeface given at construction.
        applyFont(this.fallbackTypeface);
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean immediate) {
        applyFont(typeface);
    }

    /**
     * First cancels the helper's current callback, which may be this one, so any later delivery is
     * dropped; the cast requires the target to be a TextHelperFontTarget. recalculate runs only
     * when the typeface differs by reference.
     */
    public final void applyFont(Typeface typeface) {

        if (!this.cancelled) {
            TextHelper helper = ((TextHelperFontTarget) this.target).helper;
            DeferredFontCallback deferredFontCallback = helper.fontCallback;
            if (deferredFontCallback != null) {
                deferredFontCallback.cancelled = true;
            }
            boolean changed = (helper.typeface != typeface);

            if (changed) {
                helper.typeface = typeface;
            }

            if (changed) {
                helper.recalculate();
            }
        }
    }

    public interface TargetHolder {}
}
