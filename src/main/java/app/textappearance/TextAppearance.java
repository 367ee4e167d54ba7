/*
 * Reads a text appearance style into fields and applies them to a TextPaint, resolving its font in
 * stages. updateTypeface builds a fallback from the family name or typeface enum, loadFont tries a
 * direct load, and fetchFont starts a load that reports to a callback. The font and fontResolved
 * fields are shared by these calls; once fontResolved is true the cached font is reused.
 * updateDrawState and updateMeasureState are the entry points: they apply the best font at hand
 * now and a fetched one later through PaintFontCallback.
 */
package app.textappearance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.provider.FontsContractCompat;

import com.google.android.material.R;
import com.google.android.material.resources.TextAppearanceFontCallback;

import app.attrs.Styleable;
import app.fontcompat.FontLoader;

public class TextAppearance {

    public final ColorStateList textColor;
    public float textSize;
    public boolean fontResolved = false;
    public Typeface font;
    public final int textStyle;
    public final int fontFamilyType;
    public final int fontId;
    public final String fontFamily;
    public final ColorStateList shadowColor;
    public final float shadowDx;
    public final float shadowDy;
    public final float shadowRadius;
    public final boolean hasLetterSpacing;
    public final float letterSpacing;

    public TextAppearance(@NonNull Context context, int id) {
        TypedArray attributes = context.obtainStyledAttributes(id, R.styleable.TextAppearance);
        this.textSize = attributes.getDimension(R.styleable.TextAppearance_android_textSize, 0f);
        this.textColor = ThemeAttributes.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColor);
        ThemeAttributes.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorHint);
        ThemeAttributes.getColorStateList(context, attributes, R.styleable.TextAppearance_android_textColorLink);
        this.textStyle = attributes.getInt(R.styleable.TextAppearance_android_textStyle, Typeface.NORMAL);
        this.fontFamilyType = attributes.getInt(R.styleable.TextAppearance_android_typeface, 1);
        // The app-namespace fontFamily wins over android:fontFamily when both are set. The same
        // index gives the resource ID, which is 0 when the value is not a reference, and the name
        // string.
        int fontIndex = attributes.hasValue(R.styleable.TextAppearance_fontFamily) ? R.styleable.TextAppearance_fontFamily : R.styleable.TextAppearance_android_fontFamily;
        this.fontId = attributes.getResourceId(fontIndex, 0);
        this.fontFamily = attributes.getString(fontIndex);
        attributes.getBoolean(R.styleable.TextAppearance_textAllCaps, false);
        this.shadowColor = ThemeAttributes.getColorStateList(context, attributes, R.styleable.TextAppearance_android_shadowColor);
        this.shadowDx = attributes.getFloat(R.styleable.TextAppearance_android_shadowDx, 0f);
        this.shadowDy = attributes.getFloat(R.styleable.TextAppearance_android_shadowDy, 0f);
        this.shadowRadius = attributes.getFloat(R.styleable.TextAppearance_android_shadowRadius, 0f);
        attributes.recycle();
        // Letter spacing is read at index 0 of a separate attribute array. hasLetterSpacing
        // records whether it was set, so applyTypeface can otherwise leave the paint alone.
        TypedArray letterSpacingAttributes = context.obtainStyledAttributes(id, Styleable.LETTER_SPACING_APPEARANCE);
        this.hasLetterSpacing = letterSpacingAttributes.hasValue(0);

        this.letterSpacing = letterSpacingAttributes.getFloat(0, 0f);

        letterSpacingAttributes.recycle();
    }

    /**
     * Fills font only while it is still null. It tries the family name with textStyle first, then
     * fontFamilyType, where 1 is sans serif, 2 serif, 3 monospace and anything else the default.
     * For example, type 3 with textStyle BOLD gives Typeface.create(MONOSPACE, BOLD).
     */
    public final void updateTypeface() {
        if (font == null && this.fontFamily != null) {
            font = Typeface.create(this.fontFamily, this.textStyle);
        }

        if (font == null) {
            int familyType = this.fontFamilyType;
                if (familyType == 1) {
                    font = Typeface.SANS_SERIF;
                } else if (familyType != 2) {
                    if (familyType != 3) {
                        font = Typeface.DEFAULT;
                    } else {
                        font = Typeface.MONOSPACE;
                    }
                } else {
                    font = Typeface.SERIF;
                }
            this.font = Typeface.create(this.font, this.textStyle);
        }
    }

    @NonNull
    public Typeface loadFont(Context context) {
        // After the first call, or after fetchFont finishes, the cached font is returned without
        // reloading.
        if (fontResolved) {
            return font;
        }
        if (!context.isRestricted()) {
            try {
                Typeface typeface;
                if (context.isRestricted()) {
                    typeface = null;
                } else {
                    // No callback is passed, so the result is only this return value; a null
                    // result clears font before the fallback below.
                    typeface = FontLoader.loadFont(context, this.fontId, new TypedValue(), Typeface.NORMAL, null, null, false, false);
                }
                this.font = typeface;
                if (typeface != null) {
                    this.font = Typeface.create(typeface, this.textStyle);
                }
            } catch (UnsupportedOperationException | Resources.NotFoundException ex) {
            } catch (Exception e) {
                // Other failures are logged. In both catch cases font keeps its old value and
                // updateTypeface supplies a fallback.
                Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            }
        }
        updateTypeface();
        // Set even when loading failed, so later calls return the fallback instead of retrying.
        fontResolved = true;

        return this.font;
    }

    /**
     * Gives font a value synchronously first, then either reports it at once or loads the resource
     * through a callback. Each outcome sets fontResolved, so after that a later fetch reports the
     * cached font immediately.
     */
    public void fetchFont(@NonNull final Context context
            , @NonNull final TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            loadFont(context);
        } else {
            updateTypeface();
        }

        final int id = this.fontId;
        // A font ID of 0 means there is no font resource, so the fallback from updateTypeface is
        // final.
        if (id == 0) {
            this.fontResolved = true;
        }
        if (this.fontResolved) {
            callback.onFontRetrieved(this.font, true);
            return;
        }


        try {
            ResourcesCompat.FontCallback fontCallback = new ResourcesCompat.FontCallback() {
                @Override
                public void onFontRetrievalFailed(int reason) {
                    TextAppearance.this.fontResolved = true;
                    callback.onFontRetrievalFailed(reason);
                }

                @Override
                public void onFontRetrieved(@NonNull Typeface typeface) {
                    TextAppearance.this.font = Typeface.create(typeface, TextAppearance.this.textStyle);

                    TextAppearance.this.fontResolved = true;
                    callback.onFontRetrieved(TextAppearance.this.font, false);
                }
            };
            if (context.isRestricted()) {
                // A restricted context skips the load and reports failure with a
                // security-violation reason.
                fontCallback.callbackFailAsync(FontsContractCompat.FontRequestCallback.FAIL_REASON_SECURITY_VIOLATION, null);
            } else {
                FontLoader.loadFont(context, id, new TypedValue(), Typeface.NORMAL, fontCallback, null, false, false);
            }
        } catch (Resources.NotFoundException unused) {
            // A missing resource and any other exception both end the fetch as resolved and
            // failed, with not-found and load-error reasons respectively.
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_NOT_FOUND);
        } catch (Exception e) {
            Log.d("TextAppearance", "Error loading font " + this.fontFamily, e);
            this.fontResolved = true;
            callback.onFontRetrievalFailed(FontsContractCompat.FontRequestCallback.FAIL_REASON_FONT_LOAD_ERROR);
        }
    }

    /**
     * Returns false without calling the loader when fontId is 0 or the context is restricted.
     * Otherwise it is true only if the loader, called with its last flag set, returns a typeface.
     */
    public final boolean isFontAvailable(@NonNull Context context) {
        int id = this.fontId;
        return (id != 0 && !context.isRestricted() ? FontLoader.loadFont(context, id, new TypedValue(), Typeface.NORMAL, null, null, false, true) : null) != null;
    }

    public void updateDrawState(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull TextAppearanceFontCallback callback) {
        updateMeasureState(context, textPaint, callback);
        ColorStateList colorStateList = this.textColor;
        // The text color follows the paint's drawableState, falling back to the list's default
        // color, and to black when no textColor was set.
        textPaint.setColor(colorStateList != null ? colorStateList.getColorForState(textPaint.drawableState, colorStateList.getDefaultColor()) : Color.BLACK);

        ColorStateList shadowColors = this.shadowColor;

        // A missing shadow color gives 0, which is fully transparent; the radius and offsets are
        // still applied.
        textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColors != null ? shadowColors.getColorForState(textPaint.drawableState, shadowColors.getDefaultColor()) : 0);
    }

    /**
     * When no font is available now, the fallback is applied at once and a fetch is started. Its
     * PaintFontCallback later reapplies the real font to this same paint before notifying
     * callback.
     */
    public void updateMeasureState(@NonNull Context context, @NonNull TextPaint textPaint, @NonNull TextAppearanceFontCallback callback) {
        if (isFontAvailable(context)) {
            applyTypeface(textPaint, loadFont(context));
        } else {
            updateTypeface();
            applyTypeface(textPaint, this.font);
            fetchFont(context, new PaintFontCallback(this, textPaint, callback));
        }
    }

    public void applyTypeface(TextPaint textPaint, Typeface typeface) {
        textPaint.setTypeface(typeface);
        // Fakes the requested style bits that the typeface itself lacks.
        int style = this.textStyle & ~typeface.getStyle();
        // Example: textStyle BOLD_ITALIC (3) on a bold typeface (style 1) leaves 3 & ~1 = 2, so
        // only italic is faked, by a -0.25 skew.
        boolean fakeBold = (style & Typeface.BOLD) != 0;
        boolean fakeItalic = (style & Typeface.ITALIC) != 0;
        textPaint.setFakeBoldText(fakeBold);
        textPaint.setTextSkewX(fakeItalic ? -0.25f : 0.0f);
        textPaint.setTextSize(this.textSize);
        if (this.hasLetterSpacing) {
            textPaint.setLetterSpacing(this.letterSpacing);
        }
    }

}
