/*
 * A node in a singly linked list of tasks, each paired with the executor that runs it; EMPTY is a
 * shared node holding neither.
 */
package app.concurrent2;

import java.util.concurrent.Executor;

public final class ExecutionListener {
    public static final ExecutionListener EMPTY = new ExecutionListener(null, null);
    public final Executor executor;
    public ExecutionListener next;
    public final Runnable task;

    public ExecutionListener(Runnable runnable, Executor executor) {
        this.task = runnable;
        this.executor = executor;
    }
}
