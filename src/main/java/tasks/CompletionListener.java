/*
 * Callback handed the finished task; the dispatcher posts it without checking the outcome.
 */
package tasks;

public interface CompletionListener<TResult> {
    void onComplete(Task<TResult> task);
}
