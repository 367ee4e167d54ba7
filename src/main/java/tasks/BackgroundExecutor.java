/*
 * A direct executor: each command runs synchronously inside execute, on the calling thread, before
 * execute returns.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs each command at once, on the thread that hands it over.
 */
public final class BackgroundExecutor implements Executor {
    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
