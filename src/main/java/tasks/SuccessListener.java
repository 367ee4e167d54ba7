/*
 * Callback that receives only a successful task's result, not the task itself.
 */
package tasks;

public interface SuccessListener<TResult> {
    public abstract void onSuccess(TResult result);

}
