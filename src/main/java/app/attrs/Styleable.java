/*
 * Attribute array for obtainStyledAttributes; index 0 reads android:letterSpacing.
 */
package app.attrs;

/**
 * Attribute sets that no library styleable holds.
 */
public final class Styleable {
    public static final int[] LETTER_SPACING_APPEARANCE = {android.R.attr.letterSpacing};
}
