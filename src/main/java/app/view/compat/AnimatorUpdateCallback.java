package app.view.compat;

/**
 * Has no methods. setUpdateListener2 casts it to ViewUpdateTarget.
 */
public interface AnimatorUpdateCallback {
    }
