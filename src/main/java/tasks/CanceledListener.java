/*
 * The callback interface registered on a task to hear that it was canceled.
 */
package tasks;

/**
 * Told when a task has been canceled.
 */
public interface CanceledListener {
    void onCanceled();
}
