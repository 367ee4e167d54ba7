/*
 * A Robolectric test of this package's TextAppearance. It loads AppCompat's Large text appearance
 * under a light AppCompat theme and applies it to a fresh TextPaint. It then checks the paint's
 * size, colour and typeface, and which font callback fired.
 */
package app.textappearance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.TextPaint;

import androidx.appcompat.view.ContextThemeWrapper;

import java.util.ArrayList;
import java.util.List;

import com.google.android.material.resources.TextAppearanceFontCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TextAppearanceTest {
    @Test
    public void appliesSizeAndColourToAPaint() {
        // Wrapped in an AppCompat theme so the AppCompat style and any theme attributes it refers
        // to resolve against it.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                androidx.appcompat.R.style.Theme_AppCompat_Light);
        TextAppearance appearance = new TextAppearance(context, androidx.appcompat.R.style.TextAppearance_AppCompat_Large);
        TextPaint paint = new TextPaint();
        // Records callback events so the test can assert both which callback fired and the reason
        // code it carried.
        List<String> heard = new ArrayList<>();
        appearance.updateDrawState(context, paint, new TextAppearanceFontCallback() {
            @Override
            public void onFontRetrieved(Typeface typeface, boolean immediate) {
                heard.add("font");
            }

            @Override
            public void onFontRetrievalFailed(int reason) {
                heard.add("no font " + reason);
            }
        });
        // Font callbacks can be posted to the main looper, so idling runs them before heard is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        // The expected size is read from the dimension resource rather than hard-coded, so the
        // assertion holds at any screen density.
        float large = context.getResources().getDimension(androidx.appcompat.R.dimen.abc_text_size_large_material);
        assertEquals(large, paint.getTextSize(), 0.01f);
        assertEquals(appearance.textColor.getDefaultColor(), paint.getColor());
        // The style names a family by name, not a font resource: that family is used, and the
        // font lookup reports that it found no font file.
        assertEquals(appearance.font, paint.getTypeface());
        // Exactly one event: the failure callback fired once with code -3, and the success
        // callback never fired.
        assertEquals(List.of("no font -3"), heard);
    }
}
