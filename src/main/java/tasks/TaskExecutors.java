/*
 * Shared executors for task callbacks. MAIN_THREAD posts each command to a handler on the main
 * looper, so the command runs later on the UI thread rather than inside execute.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import handlers.LooperHandler;

public final class TaskExecutors {
    public static final Executor MAIN_THREAD = new MainThreadExecutor();
    public static final Executor BACKGROUND = new BackgroundExecutor();

    public static final class MainThreadExecutor implements Executor {
        public final Handler handler = new LooperHandler(Looper.getMainLooper());

        @Override
        public final void execute(Runnable command) {
            this.handler.post(command);
        }
    }
}
