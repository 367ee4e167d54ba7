package ripple;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.ColorStateList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RippleColorUtilsTest {
    @Test
    public void rippleColourForAStateHasDoubleAlpha() {
        ColorStateList colors = new ColorStateList(
                new int[][] {RippleColorUtils.PRESSED_STATE, new int[0]},
                new int[] {0x40FF0000, 0xC000FF00});

        assertEquals(0x80FF0000, RippleColorUtils.getRippleColor(colors, RippleColorUtils.PRESSED_STATE));
        assertEquals(0xFF00FF00, RippleColorUtils.getRippleColor(colors, RippleColorUtils.SELECTED_STATE));
    }
}
