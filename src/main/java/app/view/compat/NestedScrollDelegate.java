/*
 * Implements the child side of nested scrolling for one view, sending each event to the parent
 * stored for its type. A gesture begins with startNestedScroll, which finds and stores an
 * accepting ancestor. Then dispatchNestedPreScroll lets that parent take part of each delta before
 * the view scrolls, dispatchNestedScroll passes on what is left afterwards, and the fling methods
 * pass velocities. stopNestedScroll notifies the parent and forgets it. No dispatch calls a parent
 * while nestedScrollEnabled is false or no parent is stored for the type, and parents are tried as
 * NestedScrollingParent3, then NestedScrollingParent2, then plain ViewParent.
 */
package app.view.compat;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;

import androidx.core.view.NestedScrollingParent2;
import androidx.core.view.NestedScrollingParent3;
import androidx.core.view.ViewCompat;

/**
 * Tracks the nested-scroll parent of one view, kept apart for type 0 (touch) and type 1
 * (non-touch), and forwards scroll and fling events to that parent.
 */
public class NestedScrollDelegate {
    /**
     * Set by startNestedScroll(..., TYPE_NON_TOUCH) and cleared by stopNestedScroll(TYPE_NON_TOUCH).
     */
    public ViewParent nonTouchNestedParent;
    /**
     * Starts false, so until it is set no parent is searched for or called. stopNestedScroll still
     * reaches a parent that is already stored.
     */
    public boolean nestedScrollEnabled;
    /**
     * Two-slot [x, y] buffer, allocated on first need and reused whenever a caller passes null for
     * consumed, so repeated scroll frames allocate nothing.
     */
    public int[] scratchConsumed;
    /**
     * Parent for type 0 events. It is set when startNestedScroll finds an accepting ancestor and
     * cleared by stopNestedScroll(TYPE_TOUCH).
     */
    public ViewParent touchNestedParent;

    /**
     * The scrolling child. It is passed as the target in every parent callback, and its window
     * position is measured for offsetInWindow.
     */
    public final View view;

    public NestedScrollDelegate(View view) {
        this.view = view;
    }

    /**
     * Flings go only to the touch parent, and consumed tells the parent whether the view used the
     * fling itself.
     */
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        ViewParent nestedScrollParent;
        if (!this.nestedScrollEnabled || (nestedScrollParent = getNestedScrollParent(ViewCompat.TYPE_TOUCH)) == null) {
            return false;
        }
        // A parent class built without onNestedFling throws AbstractMethodError here. The error is
        // logged and the fling counts as not consumed.
        try {
            return nestedScrollParent.onNestedFling(this.view, velocityX, velocityY, consumed);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + nestedScrollParent + " does not implement interface method onNestedFling", e);
            return false;
        }
    }

    /**
     * Asks the touch parent to take the whole fling before the view flings. A true result means
     * the view should not fling itself.
     */
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        ViewParent nestedScrollParent;
        if (!this.nestedScrollEnabled || (nestedScrollParent = getNestedScrollParent(ViewCompat.TYPE_TOUCH)) == null) {
            return false;
        }
        try {
            return nestedScrollParent.onNestedPreFling(this.view, velocityX, velocityY);
        } catch (AbstractMethodError e) {
            Log.e("ViewParentCompat", "ViewParent " + nestedScrollParent + " does not implement interface method onNestedPreFling", e);
            return false;
        }
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        if (!this.nestedScrollEnabled) {
            return false;
        }
        ViewParent nestedScrollParent = getNestedScrollParent(type);
        if (nestedScrollParent == null) {
            return false;
        }
        // Zero deltas skip the parent and report a zero offset, so a caller that always reads
        // offsetInWindow still gets a defined value.
        if (dx == 0 && dy == 0) {
            if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
            return false;
        }
        int startX = 0;
        int startY = 0;
        // The window position is taken before and after the parent call, so any movement of the
        // view caused by the parent's own scrolling shows up as the offset.
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            startX = offsetInWindow[0];
            startY = offsetInWindow[1];
        }
        // A null consumed is replaced by the scratch buffer so the result can still be judged.
        int[] consumedBuffer = consumed;
        if (consumedBuffer == null) {
            if (this.scratchConsumed == null) {
                this.scratchConsumed = new int[2];
            }
            consumedBuffer = this.scratchConsumed;
        }
        // Cleared before the call so the result reflects only what this parent reports now, even
        // when a caller reuses its array.
        consumedBuffer[0] = 0;
        consumedBuffer[1] = 0;
        // Parents without NestedScrollingParent2 only receive type 0 events; for them a type 1
        // pre-scroll consumes nothing.
        if (nestedScrollParent instanceof NestedScrollingParent2) {
            ((NestedScrollingParent2) nestedScrollParent).onNestedPreScroll(view, dx, dy, consumedBuffer, type);
        } else if (type == ViewCompat.TYPE_TOUCH) {
            try {
                nestedScrollParent.onNestedPreScroll(view, dx, dy, consumedBuffer);
            } catch (AbstractMethodError e) {
                Log.e("ViewParentCompat", "ViewParent " + nestedScrollParent + " does not implement interface method onNestedPreScroll", e);
            }
        }
        // For example, if the view sits at window y 500 and the parent scrolls itself so the view
        // moves to 470, offsetInWindow[1] becomes -30.
        if (offsetInWindow != null) {
            this.view.getLocationInWindow(offsetInWindow);
            offsetInWindow[0] = offsetInWindow[0] - startX;
            offsetInWindow[1] = offsetInWindow[1] - startY;
        }
        // True when the parent consumed anything on either axis, so consumed {0, 12} returns true.
        if (consumedBuffer[0] == 0) {
            if (consumedBuffer[1] == 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Type-aware form for scrolls that also collect how much the parent consumed. The boolean
     * result is dropped.
     */
    public void dispatchNestedScrollByType(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Touch-only form: it uses type 0 and no consumed array, so the consumed values land in the
     * scratch buffer.
     */
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return dispatchNestedScrollInternal(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, ViewCompat.TYPE_TOUCH, null);
    }

    /**
     * Returns true whenever a parent was called with a nonzero delta, whatever it consumed.
     * All-zero deltas reset offsetInWindow and return false.
     */
    public final boolean dispatchNestedScrollInternal(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow, int type, int[] consumed) {
        if (this.nestedScrollEnabled) {
            ViewParent parent = getNestedScrollParent(type);
            if (parent == null) {
                return false;
            }
            if (dxConsumed != 0 || dyConsumed != 0 || dxUnconsumed != 0 || dyUnconsumed != 0) {
                int startX = 0;
                int startY = 0;
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    startX = offsetInWindow[0];
                    startY = offsetInWindow[1];
                }
                // A caller's array keeps its current contents here, and only the scratch buffer is
                // zeroed before use.
                int[] consumedBuffer = consumed;
                if (consumedBuffer == null) {
                    if (this.scratchConsumed == null) {
                        this.scratchConsumed = new int[2];
                    }
                    consumedBuffer = this.scratchConsumed;
                    consumedBuffer[0] = 0;
                    consumedBuffer[1] = 0;
                }
                if (parent instanceof NestedScrollingParent3) {
                    ((NestedScrollingParent3) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumedBuffer);
                } else {
                    // Parents without NestedScrollingParent3 cannot report what they consumed, so
                    // all unconsumed distance is counted as consumed. For example, consumed {0, 5}
                    // with dyUnconsumed 20 becomes {0, 25}.
                    consumedBuffer[0] = consumedBuffer[0] + dxUnconsumed;
                    consumedBuffer[1] = consumedBuffer[1] + dyUnconsumed;
                    if (parent instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) parent).onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
                    } else if (type == ViewCompat.TYPE_TOUCH) {
                        try {
                            parent.onNestedScroll(view, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
                        } catch (AbstractMethodError e) {
                            Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onNestedScroll", e);
                        }
                    }
                }
                if (offsetInWindow != null) {
                    this.view.getLocationInWindow(offsetInWindow);
                    offsetInWindow[0] = offsetInWindow[0] - startX;
                    offsetInWindow[1] = offsetInWindow[1] - startY;
                }
                return true;
            } else if (offsetInWindow != null) {
                offsetInWindow[0] = 0;
                offsetInWindow[1] = 0;
            }
        }
        return false;
    }

    /**
     * Maps type 0 to the touch parent and type 1 to the non-touch parent. Any other type gets
     * null, so every dispatch for it returns without calling a parent.
     */
    public final ViewParent getNestedScrollParent(int type) {
        if (type == ViewCompat.TYPE_TOUCH) {
            return this.touchNestedParent;
        }
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            return this.nonTouchNestedParent;
        }
        return null;
    }

    /**
     * True between a successful startNestedScroll and the matching stopNestedScroll for the same
     * type.
     */
    public boolean hasNestedScrollParent(int type) {
        return getNestedScrollParent(type) != null;
    }

    public boolean startNestedScroll(int axes, int type) {
        // An active gesture of this type keeps its parent, and the ancestors are not asked again.
        if (getNestedScrollParent(type) != null) {
            return true;
        }
        if (this.nestedScrollEnabled) {
            // Walks up the ancestors until one accepts. The original view is passed as the target,
            // and child holds the nearest View below p, passed as the direct child.
            ViewParent p = this.view.getParent();
            View child = this.view;
            // The walk ends at the top of the hierarchy, where getParent returns null, and returns
            // false if no ancestor accepted.
            while (p != null) {
                boolean accepted = false;
                // For type 1 only NestedScrollingParent2 parents can accept, so plain parents are
                // passed over and the walk continues upward.
                if (p instanceof NestedScrollingParent2) {
                    accepted = ((NestedScrollingParent2) p).onStartNestedScroll(child, view, axes, type);
                } else if (type == ViewCompat.TYPE_TOUCH) {
                    try {
                        accepted = p.onStartNestedScroll(child, view, axes);
                    } catch (AbstractMethodError e) {
                        Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface method onStartNestedScroll", e);
                    }
                }
                // The first ancestor that accepts wins. It is stored for its type and then sent
                // onNestedScrollAccepted.
                if (accepted) {
                    if (type == ViewCompat.TYPE_TOUCH) {
                        this.touchNestedParent = p;
                    } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                        this.nonTouchNestedParent = p;
                    }
                    if (p instanceof NestedScrollingParent2) {
                        ((NestedScrollingParent2) p).onNestedScrollAccepted(child, view, axes, type);
                    } else if (type == ViewCompat.TYPE_TOUCH) {
                        try {
                            p.onNestedScrollAccepted(child, view, axes);
                        } catch (AbstractMethodError e) {
                            Log.e("ViewParentCompat", "ViewParent " + p + " does not implement interface method onNestedScrollAccepted", e);
                        }
                    }
                    return true;
                }
                // A parent that is not a View, such as the view root, leaves child unchanged.
                if (p instanceof View) {
                    child = (View) p;
                }
                p = p.getParent();
            }
            return false;
        }
        return false;
    }

    /**
     * Does nothing when no parent is stored for the type. Otherwise it notifies the parent and
     * then clears the field, so the next start searches again.
     */
    public void stopNestedScroll(int type) {
        ViewParent parent = getNestedScrollParent(type);
        if (parent != null) {
            if (parent instanceof NestedScrollingParent2) {
                ((NestedScrollingParent2) parent).onStopNestedScroll(view, type);
            } else if (type == ViewCompat.TYPE_TOUCH) {
                try {
                    parent.onStopNestedScroll(view);
                } catch (AbstractMethodError e) {
                    Log.e("ViewParentCompat", "ViewParent " + parent + " does not implement interface method onStopNestedScroll", e);
                }
            }
            if (type == ViewCompat.TYPE_TOUCH) {
                this.touchNestedParent = null;
            } else if (type == ViewCompat.TYPE_NON_TOUCH) {
                this.nonTouchNestedParent = null;
            }
        }
    }
}
