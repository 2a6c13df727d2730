/*
 * Builds a chain of Tasks. enqueue attaches each runnable, wrapped in a DispatchingCallback, to
 * the current lastTask on the executor and stores the returned task as the new lastTask. execute
 * sends work straight to the pool and is not ordered against enqueued work.
 */
package tasks;

import app.dispatch2.DispatchingCallback;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    public final Object lastCallback = new Object();
    public Task lastTask = Tasks.d(null);
    public final ExecutorService executor;

    public SerialExecutor(ExecutorService executor) {
        this.executor = executor;
    }

    public final Task enqueue(Runnable runnable) {
        // The lock makes reading and replacing lastTask one step, so two concurrent calls cannot
        // attach to the same predecessor.
        synchronized (lastCallback) {
            return lastTask = lastTask.g(executor, new DispatchingCallback(runnable, 8));
        }
    }

    @Override
    public final void execute(final Runnable command) {
        executor.execute(command);
    }
}
