/*
 * Lets a producer fail its task exactly once and notify the queued handlers.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

public class TaskCompletionSource<TResult> {
    public final TaskImpl<TResult> task = new TaskImpl<>();

    public boolean trySetException(Exception exception) {
        Preconditions.checkNotNull(exception, "Exception must not be null");
        synchronized (task.lock) {
            // The first completion wins; later calls return false and leave the stored exception
            // unchanged.
            if (task.complete) {
                return false;
            }
            task.complete = true;
            task.exception = exception;
        }
        // Dispatch happens after task.lock is released, so handlers do not run inside that lock.
        task.listeners.dispatch(task);
        return true;
    }
}
