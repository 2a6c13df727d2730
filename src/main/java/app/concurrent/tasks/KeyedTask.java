/*
 * Wraps a FutureTask as a LaneTask that reports the given key; run delegates to FutureTask.run,
 * which does the work at most once and keeps its outcome for the future.
 */
package app.concurrent.tasks;

import app.lane.LaneTask;

import java.util.concurrent.FutureTask;

public final class KeyedTask implements LaneTask {
    public final Object key;
    public final FutureTask task;

    public KeyedTask(Object key, FutureTask futureTask) {
        this.task = futureTask;
        this.key = key;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final void run() {
        this.task.run();
    }
}
