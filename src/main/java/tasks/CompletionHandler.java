package tasks;

/**
 * Handler for when a {@link Task} is complete.
 */
public interface CompletionHandler<TResult> {

    /**
     * Invoked when the task is completed.
     * @param completedTask The completed task.
     */
    public abstract void onComplete(Task<TResult> completedTask);

}
