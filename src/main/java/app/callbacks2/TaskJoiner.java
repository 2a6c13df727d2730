/*
 * Joins two tasks: combine wraps a DelegatingHandler's progress dispatcher in a
 * BannerAdComponents, passes one p instance holding it, a fresh false flag and the handler to both
 * tasks on the shared executor, and returns the components' task.
 */
package app.callbacks2;

import ai.belmetor.bug.p;

import app.core2.DelegatingHandler;
import app.dispatch.ProgressDispatcher;
import app.executors.ExecutionContext;
import app.tasks.AudioClickLambda2;
import app.tasks.BannerAdComponents;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskJoiner {
    /**
     * Built once with argument 1 and shared by every combine call.
     */
    public static final ExecutionContext executor = new ExecutionContext(1);

    // Both tasks report to one shared completion listener.
    public static AudioClickLambda2 combine(Task task1, Task task2) {
        DelegatingHandler delegate = new DelegatingHandler(17);
        BannerAdComponents components = new BannerAdComponents((ProgressDispatcher) delegate.progressDispatcher);
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        p joiner = new p(9, components, atomicBoolean, delegate);
        task1.g(executor, joiner);
        task2.g(executor, joiner);
        return components.task;
    }
}
