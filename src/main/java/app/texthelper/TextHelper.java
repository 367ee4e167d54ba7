/*
 * Keeps the typeface apart from the paint; recalculate copies it in, and a null typeface puts the
 * paint back on the default.
 */
package app.texthelper;

import android.graphics.Typeface;
import android.text.TextPaint;

import app.textappearance.DeferredFontCallback;

/**
 * Draws a text with a typeface that may arrive later.
 */
public class TextHelper {
    public final TextPaint textPaint = new TextPaint();
    public DeferredFontCallback fontCallback;
    public Typeface typeface;

    public void recalculate() {
        textPaint.setTypeface(typeface);
    }
}
