/*
 * Records timing state: startTiming logs its flag, stores it in timingActive and stamps
 * startTimeMillis with wall-clock time; mainHandler binds to the main looper at construction.
 */
package app.cookies;

import android.os.Handler;
import android.os.Looper;

import app.logging4.SubscriberRegistry;
import app.tasks4.TaskRunner;

public final class TimingController {
    public TaskRunner state;
    public boolean timingActive;
    public Long startTimeMillis;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public final void startTiming(final boolean arg) {
        SubscriberRegistry.lock.log("startTiming: " + arg);
        this.timingActive = arg;
        this.startTimeMillis = System.currentTimeMillis();
    }
}
