/*
 * A Handler subclass that adds nothing; messages sent through it run on whichever looper the
 * constructor receives.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the given looper.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
