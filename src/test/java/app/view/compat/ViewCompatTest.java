/*
 * Robolectric tests of two view helpers in this package. The first drives NestedScrollDelegate
 * against a custom NestedScrollingParent3 and checks that an unconsumed scroll reaches the parent,
 * with the child's on-screen shift reported in the offset array. The second runs a
 * ViewAnimatorWrapper fade-and-move to its end with a ViewUpdateTarget update listener, and
 * records the listener's events.
 */
package app.view.compat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ViewCompatTest {

    /** A parent that moves its child up by what is left of a scroll and takes all of it. */
    static class MovingParent extends FrameLayout implements NestedScrollingParent3 {
        MovingParent(Context context) {
            super(context);
        }

        /**
         * Accepts only vertical nested scrolls, so the delegate's start succeeds just for
         * SCROLL_AXIS_VERTICAL.
         */
        @Override public boolean onStartNestedScroll(View child, View target, int axes, int type) {
            return (axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
        }
        @Override public void onNestedScrollAccepted(View child, View target, int axes, int type) {}
        @Override public void onStopNestedScroll(View target, int type) {}
        @Override public void onNestedScroll(View target, int dxC, int dyC, int dxU, int dyU, int type) {}
        @Override public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {}
        /**
         * The NestedScrollingParent3 form with a consumed array. Moving the target by -dyU and
         * adding dyU to consumed[1] gives the delegate both a position change to measure and a
         * consumed amount; for example, dyU 15 shifts the child 15 px up.
         */
        @Override public void onNestedScroll(View target, int dxC, int dyC, int dxU, int dyU, int type, int[] consumed) {
            target.offsetTopAndBottom(-dyU);
            consumed[1] += dyU;
        }
    }

    @Test
    public void nestedScrollReachesTheParentAndFillsTheOffset() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MovingParent parent = new MovingParent(activity);
        View child = new View(activity);
        parent.addView(child, new FrameLayout.LayoutParams(100, 100));
        // Attached and laid out before any scroll, so the child's parent chain and on-screen
        // position are real when the delegate walks and measures them.
        activity.setContentView(parent);
        shadowOf(Looper.getMainLooper()).idle();

        NestedScrollDelegate delegate = new NestedScrollDelegate(child);
        delegate.nestedScrollEnabled = true;
        // TYPE_NON_TOUCH is the non-touch (fling) scroll type; the parent ignores the type and
        // accepts on axis alone.
        assertTrue(delegate.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH));
        int[] offset = new int[2];
        int[] consumed = new int[2];
        // 0 px consumed and 15 px unconsumed vertically: the parent takes all 15 into consumed and
        // moves the child 15 px up, which the delegate reports as offset[1] = -15.
        delegate.dispatchNestedScrollByType(0, 0, 0, 15, offset, ViewCompat.TYPE_NON_TOUCH, consumed);

        assertEquals(15, consumed[1]);
        assertEquals(-15, offset[1]);
    }

    @Test
    public void animatorWrapperAnimatesAView() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout root = new FrameLayout(activity);
        View bar = new View(activity);
        root.addView(bar);
        activity.setContentView(root);
        List<String> events = new ArrayList<>();
        // Fades to 0 and moves 40 px up over 100 ms, recording start, end and cancel events as
        // they happen.
        new ViewAnimatorWrapper(bar).setDuration(100).alpha(0f).translationY(-40f)
                .setUpdateListener(new ViewUpdateTarget(bar))
                .setListener(new ViewPropertyAnimatorListener() {
                    @Override public void onAnimationStart(View view) { events.add("start"); }
                    @Override public void onAnimationEnd(View view) { events.add("end"); }
                    @Override public void onAnimationCancel(View view) { events.add("cancel"); }
                });
        // 500 ms of looper time, well past the 100 ms duration, so the animation runs to
        // completion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        assertEquals(0f, bar.getAlpha(), 0.001f);
        assertEquals(-40f, bar.getTranslationY(), 0.001f);
        // Exactly start then end, with no cancel: the animation finished normally and each
        // callback fired once.
        assertEquals(List.of("start", "end"), events);
    }
}
