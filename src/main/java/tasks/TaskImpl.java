/*
 * A settable task. Producers call setResult or setException once; consumers read the outcome or
 * register listeners in the ListenerQueue. State is changed under lock, but dispatch always runs
 * after the lock is released, so listener code never runs while holding it. A listener added
 * before completion is told by the setter's dispatch, and one added afterwards by
 * dispatchIfComplete. Listeners registered without an executor go through
 * TaskExecutors.MAIN_THREAD.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task that the rest of tasks/ completes: it holds the outcome and tells the listeners once it
 * is set.
 */
public final class TaskImpl<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    /**
     * Set once by setResult or setException under lock; their checkState makes a second completion
     * throw IllegalStateException.
     */
    public boolean complete;
    /**
     * Volatile, so isCanceled can read it without taking the lock.
     */
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, CanceledListener listener) {
        listeners.addListener(new ListenerDispatcher<TResult>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnFailureListener(FailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, FailureListener listener) {
        listeners.addListener(new ListenerDispatcher<TResult>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @Override
    public final Task<TResult> addOnSuccessListener(SuccessListener<? super TResult> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener) {
        listeners.addListener(new ListenerDispatcher<TResult>(executor, listener));
        dispatchIfComplete();
        return this;
    }

    @Override
    public final Exception getException() {
        // Returns null while the task is pending or after success; unlike getResult, it does not
        // require completion.
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final TResult getResult() {
        // Throws IllegalStateException before completion; a stored failure is wrapped in the
        // unchecked RuntimeExecutionException.
        synchronized (lock) {
            checkFinished();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkFinished();
            // The requested type is rethrown as itself: asking for IOException throws a stored
            // IOException directly, while any other stored exception is still wrapped.
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            // All three conditions must hold, so a completed task that holds an exception, or one
            // that is canceled, is not successful.
            return complete && !canceled && exception == null;
        }
    }

    public final void setResult(TResult result) {
        synchronized (lock) {
            Preconditions.checkState(!complete, "Task is already complete");
            // complete is set under the lock before dispatching, so any listener added from then
            // on sees it and triggers its own dispatch.
            complete = true;
            this.result = result;
        }
        listeners.dispatch(this);
    }

    public final void setException(Exception exception) {
        // Checked before the lock is taken, because a null exception would make the task look
        // successful with a null result.
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (lock) {
            Preconditions.checkState(!complete, "Task is already complete");
            complete = true;
            this.exception = exception;
        }
        listeners.dispatch(this);
    }

    /** A listener added after completion is told at once. */
    private void dispatchIfComplete() {
        // Only the flag is read under the lock; dispatch happens after the lock is released, as in
        // the setters.
        synchronized (lock) {
            if (!complete) {
                return;
            }
        }
        listeners.dispatch(this);
    }

    /**
     * Completion is checked before cancellation, so a pending task fails with
     * IllegalStateException even if canceled is set.
     */
    private void checkFinished() {
        Preconditions.checkState(complete, "Task is not yet complete");
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }
}
