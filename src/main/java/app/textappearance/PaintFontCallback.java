package app.textappearance;

import android.graphics.Typeface;
import android.text.TextPaint;

import androidx.annotation.NonNull;

import app.fonts.TextFontCallback;

public class PaintFontCallback extends TextFontCallback {

    public final TextFontCallback delegate;
    public final TextAppearance appearance;
    public final TextPaint paint;

    public PaintFontCallback(@NonNull TextAppearance textAppearance, @NonNull TextPaint textPaint, @NonNull TextFontCallback callback) {
         super(2);
         this.appearance = textAppearance;
         this.paint = textPaint;
         this.delegate = callback;
    }

    @Override
    public void onFontRetrieved(@NonNull Typeface typeface, boolean immediate) {
        this.appearance.applyTypeface(this.paint, typeface);
        this.delegate.onFontRetrieved(typeface, immediate);
    }

    @Override
    public void onFontRetrievalFailed(int i) {
        this.delegate.onFontRetrievalFailed(i);
    }
}
