/*
 * Adapts one of four listener types to CompletionHandler so that it can sit in a task's handler
 * queue. The chosen constructor fixes kind, and onComplete uses kind to filter by outcome. It then
 * hands a notifier to the given executor, so the listener runs wherever that executor runs it, not
 * on the completing thread. The lock guards only the listener field, and a null listener stops
 * delivery.
 */
package tasks;

import java.util.concurrent.Executor;

import helpers.FailureMarker;
import helpers.SuccessMarker;
import notifiers.CancelNotifier;
import notifiers.ListenerNotifier;

public final class ListenerDispatcher<TResult> implements CompletionHandler<TResult> {

    /**
     * 0 means canceled, 1 completion, 2 failure and 3 success; these numbers do not follow the
     * order of the constructors.
     */
    public final int kind;
    public final Object lock = new Object();
    public final Executor executor;

    public Object listener;

    public ListenerDispatcher(Executor executor, CanceledListener listener) {
        this.kind = 0;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, FailureListener listener) {
        this.kind = 2;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, CompletionListener listener) {
        this.kind = 1;
        this.executor = executor;
        this.listener = listener;
    }

    public ListenerDispatcher(Executor executor, SuccessListener listener) {
        this.kind = 3;
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 0:
                if (task.isCanceled()) {
                    synchronized (this.lock) {
                        // The listener is read under the lock and nothing is posted once it is
                        // null; the notifier runs later on the executor, outside this lock.
                        if (this.listener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new CancelNotifier(this));
                }
                break;

            case 1:
                synchronized (this.lock) {
                    if (this.listener == null) {
                        return;
                    }
                }
                // Completion listeners fire for every outcome, with no check on the task's state.
                this.executor.execute(new ListenerNotifier(this, task));
                break;

            case 2:
                if (task.isCanceled() || task.isSuccessful()) {
                    // Success and Cancellation are handled separately
                    return;
                }
                synchronized (this.lock) {
                    if (this.listener == null) {
                        return;
                    }
                }
                // The null marker argument only selects the notifier overload; at 397 the null
                // SuccessMarker does the same.
                this.executor.execute(new ListenerNotifier(this, task, (FailureMarker) null));
                break;

            case 3:
                // Failed and canceled tasks are skipped.
                if (!task.isSuccessful()) return;
                synchronized (this.lock) {
                    if (this.listener == null) return;
                }
                this.executor.execute(new ListenerNotifier(this, task, (SuccessMarker) null));
                break;
        }
    }
}
