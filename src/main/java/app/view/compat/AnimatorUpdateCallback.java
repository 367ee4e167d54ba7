package app.view.compat;

/**
 * Has no methods. setUpdateListener casts it to ViewUpdateTarget.
 */
public interface AnimatorUpdateCallback {
    }
