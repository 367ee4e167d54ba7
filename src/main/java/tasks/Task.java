/*
 * Abstract view of an asynchronous result. Subclasses report the outcome through isSuccessful,
 * isCanceled, getResult and getException, and accept success and failure listeners, optionally
 * with an executor.
 */
package tasks;

import java.util.concurrent.Executor;

public abstract class Task<TResult> {

    /**
     * The default throws, so any subclass that supports cancellation listeners must override it.
     */
    public Task<TResult> addOnCanceledListener(Executor executor, CanceledListener listener) {
        throw new UnsupportedOperationException("addOnCanceledListener is not implemented");
    }

    public abstract Task<TResult> addOnFailureListener(FailureListener listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, FailureListener listener);

    public abstract Task<TResult> addOnSuccessListener(SuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnSuccessListener(Executor executor, SuccessListener<? super TResult> listener);

    public abstract Exception getException();

    public abstract TResult getResult();

    public abstract <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X;

    public abstract boolean isCanceled();

    public abstract boolean isSuccessful();

}
