/*
 * Helpers for building tasks. forResult returns a task that has already succeeded, and
 * AllTasksListener merges the outcomes of a fixed number of tasks into one source task. Each
 * callback updates its counter under the listener's lock and then calls checkComplete, which
 * settles the source only once every expected task has reported.
 */
package tasks;

import java.util.concurrent.ExecutionException;

public final class Tasks {
    public static <TResult> Task<TResult> forResult(TResult result) {
        TaskImpl<TResult> task = new TaskImpl<>();
        task.setResult(result);
        return task;
    }

    public static final class AllTasksListener implements CanceledListener, FailureListener, SuccessListener {
        public final TaskImpl<Void> source;
        public final int totalCount;
        public final Object lock = new Object();
        public int successCount;
        public int failureCount;
        public int cancelledCount;
        public Exception exception;
        /**
         * Set by any cancellation, but consulted only when no failure exception was recorded.
         */
        public boolean mustCancel;

        public AllTasksListener(int totalCount, TaskImpl<Void> source) {
            this.totalCount = totalCount;
            this.source = source;
        }

        @Override
        public final void onCanceled() {
            synchronized (lock) {
                cancelledCount++;
                mustCancel = true;
                checkComplete();
            }
        }

        @Override
        public final void onFailure(Exception exception) {
            synchronized (lock) {
                failureCount++;
                // Each failure overwrites the stored cause, so the last failure reported becomes
                // the wrapped cause.
                this.exception = exception;
                checkComplete();
            }
        }

        /**
         * Not synchronized itself; every caller here already holds lock.
         */
        public final void checkComplete() {
            if (successCount + failureCount + cancelledCount == totalCount) {
                // Failure outranks cancellation: with 3 tasks, where 1 failed, 1 was canceled and
                // 1 succeeded, the source fails with "1 out of 3 underlying tasks failed".
                if (exception != null) {
                    StringBuilder sb = new StringBuilder(54);
                    sb.append(failureCount);
                    sb.append(" out of ");
                    sb.append(totalCount);
                    sb.append(" underlying tasks failed");
                    source.setException(new ExecutionException(sb.toString(), exception));
                } else if (mustCancel) {
                    // Marks the source canceled directly under its own lock, returns if the source
                    // is already complete, then dispatches outside that lock.
                    synchronized (source.lock) {
                        if (source.complete) {
                            return;
                        }
                        source.complete = true;
                        source.canceled = true;
                    }
                    source.listeners.dispatch(source);
                } else {
                    source.setResult(null);
                }
            }
        }

        @Override
        public final void onSuccess(Object result) {
            synchronized (lock) {
                successCount++;
                checkComplete();
            }
        }
    }
}
