/*
 * Keeps the animated view inside an Owner built in the constructor, so the callback reaches the
 * view through that one final reference.
 */
package app.view.compat;

import android.view.View;

/**
 * Update callback of ViewAnimatorWrapper: each frame redraws the parent of the owner's target view.
 */
public final class ViewUpdateTarget implements AnimatorUpdateCallback {
    public final Owner owner;

    public ViewUpdateTarget(View targetView) {
        this.owner = new Owner(targetView);
    }

    public static final class Owner {
        public final View targetView;

        public Owner(View targetView) {
            this.targetView = targetView;
        }
    }
}
