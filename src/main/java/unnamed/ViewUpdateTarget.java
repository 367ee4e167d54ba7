package unnamed;

import android.view.View;

import app.view.compat.AnimatorUpdateCallback;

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
