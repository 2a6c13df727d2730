/*
 * Accepts a task or an Observable only when at least timeout milliseconds have passed since the
 * last accepted call, and drops it otherwise. lastRun starts at 0, so the first call passes.
 */
package ai.belmetor.library.util;

import androidx.annotation.Keep;

import io.reactivex.Observable;

@Keep
public class TaskDebouncer {
    private final long timeout;
    private long lastRun;

    public TaskDebouncer(long timeout) {
        this.timeout = timeout;
    }

    private long getElapsedTime() {
        return System.currentTimeMillis() - lastRun;
    }

    private void updateLastRun(long timestamp) {
        lastRun = timestamp;
    }

    public void debounce(Runnable runnable) {
        // The time is recorded before running, so a runnable that throws still uses up the window.
        if (getElapsedTime() >= timeout) {
            updateLastRun(System.currentTimeMillis());
            runnable.run();
        }
    }

    public void resetLastRun() {
        lastRun = 0;
    }

    public <T> Observable debounce(Observable value) {
        if (getElapsedTime() >= timeout) {
            updateLastRun(System.currentTimeMillis());
            return value;
        }
        // Rejected calls get an Observable that completes at once without emitting.
        return Observable.empty();
    }
}
