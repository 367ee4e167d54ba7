/*
 * Forwards property-animation calls to a view's ViewPropertyAnimator while holding the view only
 * through a weak reference. Each call looks the view up again and does nothing if the view has
 * been collected. Every builder call returns this so calls can be chained, as in
 * translationY(0).alpha(1).setDuration(200).
 */
package app.view.compat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewPropertyAnimatorListener;

import java.lang.ref.WeakReference;

public final class ViewAnimatorWrapper {
    /**
     * Weak so the wrapper does not keep a detached view alive. get() returns null once the view is
     * collected.
     */
    public WeakReference<View> viewRef;
    public ViewAnimatorWrapper alpha(float alpha) {
            View view = this.viewRef.get();
            if (view != null) {
                view.animate().alpha(alpha);
            }
            return this;
        }

        public void cancel() {
            View view = this.viewRef.get();
            if (view != null) {
                view.animate().cancel();
            }
        }

        public ViewAnimatorWrapper setDuration(long duration) {
            View view = this.viewRef.get();
            if (view != null) {
                view.animate().setDuration(duration);
            }
            return this;
        }

        public ViewAnimatorWrapper setListener(ViewPropertyAnimatorListener listener) {
            View view = this.viewRef.get();
            if (view != null) {
                applyListener(view, listener);
            }
            return this;
        }

        /**
         * Passing null installs a null listener, which removes any earlier one. A non-null
         * callback is cast on each frame, and each frame invalidates the parent of its
         * owner.targetView so the parent redraws as the view moves.
         */
        public ViewAnimatorWrapper setUpdateListener(final AnimatorUpdateCallback callback) {
        ValueAnimator.AnimatorUpdateListener listener = null;
        View view = this.viewRef.get();
        if (view != null) {
            if (callback != null) {
                listener = new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Resolved again on every frame, so a changed targetView takes effect at
                        // once. Its parent must be a View for the cast below.
                        View child = ((ViewUpdateTarget) callback).owner.targetView;
                        View parent = (View) child.getParent();
                        parent.invalidate();
                    }
                };
            }
            view.animate().setUpdateListener(listener);
        }
        return this;
    }

    public ViewAnimatorWrapper translationY(float value) {
            View view = this.viewRef.get();
            if (view != null) {
                view.animate().translationY(value);
            }
            return this;
        }

        /**
         * Adapts the Animator callbacks to ViewPropertyAnimatorListener, which receives the view
         * rather than the Animator. Passing null removes the current listener.
         */
        public final void applyListener(View view, final ViewPropertyAnimatorListener listener) {
            if (listener != null) {
                view.animate().setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationCancel(Animator animator) {
                        listener.onAnimationCancel(view);
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        listener.onAnimationEnd(view);
                    }

                    @Override
                    public void onAnimationStart(Animator animator) {
                        listener.onAnimationStart(view);
                    }
                });
            } else {
                view.animate().setListener(null);
            }
        }

        public ViewAnimatorWrapper(View view) {
            this.viewRef = new WeakReference<>(view);
    }
}
