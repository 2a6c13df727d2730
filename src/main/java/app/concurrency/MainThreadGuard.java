/*
 * Lazily created process-wide singleton that owns one BackgroundExecutor and reports whether the
 * calling thread is the Android main thread.
 */
package app.concurrency;

import android.os.Looper;

import com.bumptech.glide.d_2;

import tasks.TaskLambda;

public final class MainThreadGuard extends d_2 {

    public static final TaskLambda pool = new TaskLambda(2);
    public static volatile MainThreadGuard instance;
    public final BackgroundExecutor executor;

    public MainThreadGuard() {
        this.executor = new BackgroundExecutor();
    }

    /**
     * Double-checked locking: the volatile read avoids the lock once an instance exists. The
     * second check inside the lock stops two racing threads from both creating one.
     */
    public static MainThreadGuard getInstance() {
        MainThreadGuard existing = instance;
        if (existing != null) return existing;

        synchronized (MainThreadGuard.class) {
            existing = instance;
            if (existing != null) return existing;

            existing = new MainThreadGuard();
            instance = existing;
            return existing;
        }
    }

    public final boolean isMainThread() {
        BackgroundExecutor exec = this.executor;
        exec.getClass();
        // The result depends only on which thread calls this, by comparing the main Looper's
        // thread with the current one.
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
