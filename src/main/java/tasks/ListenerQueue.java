/*
 * Serves two unrelated roles, chosen by kind. Kind 0 is a FIFO of completion handlers: addListener
 * appends under the lock, and dispatch drains the queue one handler at a time. drainingOrSecure
 * lets only one call drain at a time; other calls return at once, and their handlers are picked up
 * by the running loop. Kind 1 reuses the same fields to hold a host, a path prefix and a secure
 * flag, and uses them only in toString.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

public class ListenerQueue<TResult> {

    public final int kind;
    public final Object lock;

    public Object queueOrPathPrefix;
    public boolean drainingOrSecure;

    /**
     * Creates an empty listener queue.
     */
    public ListenerQueue() {
        this.kind = 0;
        this.lock = new Object();
    }

    /**
     * Dispatches this task to each of the handlers enqueued in this queue.
     * @param task The task to be dispatched.
     */
    public void dispatch(Task<TResult> task) {
        synchronized (lock) {
            // Either nothing has been queued yet or another call is already draining, so this call
            // returns without running anything.
            if (queueOrPathPrefix == null || drainingOrSecure) return;
            drainingOrSecure = true;
        }
        while (true) {
            CompletionHandler<TResult> handler;
            synchronized (lock) {
                handler = ((Queue<CompletionHandler<TResult>>) queueOrPathPrefix).poll();
                if (handler == null) {
                    drainingOrSecure = false;
                    return;
                }
            }
            // Handlers run outside the lock, so a handler can add further handlers, which this
            // loop then polls.
            handler.onComplete(task);
        }
    }

    /**
     * Adds a new handler to this queue.
     * @param handler The handler to enqueue.
     */
    public void addListener(CompletionHandler<TResult> handler) {
        synchronized (lock) {
            if (queueOrPathPrefix == null) {
                queueOrPathPrefix = new ArrayDeque<CompletionHandler<TResult>>();
            }
            ((Queue<CompletionHandler<TResult>>) queueOrPathPrefix).add(handler);
        }
    }

    @Override
    public String toString() {
        switch (kind) {
            case 1:
                StringBuilder sb = new StringBuilder();
                sb.append("http");
                sb.append(drainingOrSecure ? "s" : "");
                sb.append("://");
                sb.append((String) lock);
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public ListenerQueue(String host, String pathPrefix, boolean secure) {
        this.kind = 1;
        this.lock = host;
        this.queueOrPathPrefix = pathPrefix;
        this.drainingOrSecure = secure;
    }
}
