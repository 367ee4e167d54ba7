/*
 * A Runnable for a canceled task. It reads the listener under the dispatcher's lock, so a removal
 * either happens first and the call is skipped, or it waits until the call returns.
 */
package notifiers;

import tasks.CanceledListener;
import tasks.ListenerDispatcher;

/**
 * Tells the dispatcher's cancel listener, unless the listener has been removed meanwhile.
 */
public final class CancelNotifier implements Runnable {
    public final ListenerDispatcher dispatcher;

    public CancelNotifier(ListenerDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.lock) {
            if (dispatcher.listener != null) {
                ((CanceledListener) dispatcher.listener).onCanceled();
            }
        }
    }
}
