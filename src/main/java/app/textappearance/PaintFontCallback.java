/*
 * Wraps a font callback so that a retrieved typeface is first applied to one TextPaint through its
 * TextAppearance and then passed on. Failures are only forwarded, leaving the paint with whatever
 * typeface it already had.
 */
package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import com.google.android.material.resources.TextAppearanceFontCallback;

public class PaintFontCallback extends TextAppearanceFontCallback {

    public final TextAppearanceFontCallback delegate;
    public final TextAppearance appearance;
    public final TextPaint paint;

    public PaintFontCallback(@NonNull TextAppearance textAppearance, @NonNull TextPaint textPaint, @NonNull TextAppearanceFontCallback callback) {
         this.appearance = textAppearance;
         this.paint = textPaint;
         this.delegate = callback;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean immediate) {
        // The paint is updated first, so the delegate runs with it already carrying the new font.
        this.appearance.applyTypeface(this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, immediate);
    }

    @Override
    public void onFontRetrievalFailed(int reason) {
        this.delegate.onFontRetrievalFailed(reason);
    }
}
