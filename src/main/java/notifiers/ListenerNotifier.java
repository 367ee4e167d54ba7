/*
 * A Runnable that delivers a finished task to a single listener. The marker parameter's type picks
 * the constructor, which sets the kind that run switches on.
 */
package notifiers;

import helpers.FailureMarker;
import helpers.SuccessMarker;
import tasks.CompletionListener;
import tasks.FailureListener;
import tasks.ListenerDispatcher;
import tasks.SuccessListener;
import tasks.Task;

/**
 * Hands the finished task to the dispatcher's listener. The constructor picks the form: complete
 * (the task), failure (its exception) or success (its result).
 */
public final class ListenerNotifier implements Runnable {
    /**
     * 0 means complete, 1 failure and 2 success; the dispatcher's listener must implement the
     * matching interface, or the cast in run fails.
     */
    public final int kind;
    public final ListenerDispatcher dispatcher;
    public final Task task;

    public ListenerNotifier(ListenerDispatcher dispatcher, Task task) {
        this.kind = 0;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public ListenerNotifier(ListenerDispatcher dispatcher, Task task, FailureMarker unused) {
        this.kind = 1;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    public ListenerNotifier(ListenerDispatcher dispatcher, Task task, SuccessMarker unused) {
        this.kind = 2;
        this.dispatcher = dispatcher;
        this.task = task;
    }

    @Override
    public final void run() {
        // Holding the dispatcher's lock for the whole callback means a listener cleared beforehand
        // is skipped and cannot be cleared partway through a call.
        synchronized (dispatcher.lock) {
            if (dispatcher.listener == null) {
                return;
            }
            switch (kind) {
                case 0:
                    ((CompletionListener) dispatcher.listener).onComplete(task);
                    break;
                case 1:
                    ((FailureListener) dispatcher.listener).onFailure(task.getException());
                    break;
                // In TaskImpl, getResult throws when the task is incomplete or holds an exception,
                // so this form suits only a task that succeeded.
                default:
                    ((SuccessListener) dispatcher.listener).onSuccess(task.getResult());
                    break;
            }
        }
    }
}
