/*
 * Runs a one-shot delay on a Handler that can be paused and resumed, carrying the unused part of
 * the delay across pauses. start posts tickRunnable after remainingDelay and records when it
 * began; pause cancels the post and subtracts the time that ran.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import app.dispatch6.RunnableDispatcher;

public abstract class PausableTimer {
    public long elapsedBeforePause;
    public final Handler handler;
    public long remainingDelay;
    public boolean running;
    public long startTime;
    public final RunnableDispatcher tickRunnable;
    public final long initialDelay;

    public PausableTimer(long initialDelay) {
        this.initialDelay = initialDelay;
        // Bound to the looper of the constructing thread, so posts from start land on that
        // thread's queue.
        this.handler = new Handler(Looper.myLooper());
        this.remainingDelay = initialDelay;
        this.tickRunnable = new RunnableDispatcher(this, 24);
    }

    public abstract void onFire();

    public final void start() {
        if (this.running) {
            return;
        }
        this.running = true;
        this.startTime = SystemClock.elapsedRealtime();
        long delay = this.remainingDelay;
        RunnableDispatcher runnableDispatcher = this.tickRunnable;
        Handler handler = this.handler;
        // A remaining delay of zero or less, for example one used up by earlier runs, posts at
        // once instead of after a delay.
        if (delay > 0) {
            handler.postDelayed(runnableDispatcher, delay);
        } else {
            handler.post(runnableDispatcher);
        }
    }

    public final void pause() {
        if (!this.running) {
            return;
        }
        long elapsed = this.elapsedBeforePause;
        // Accumulates the running time over every start and pause pair, not just the latest.
        this.elapsedBeforePause = (SystemClock.elapsedRealtime() - this.startTime) + elapsed;
        this.running = false;
        this.handler.removeCallbacks(this.tickRunnable);
        // Example: with a delay of 5000, a start at 1000 and a pause at 3000, 3000 remains and
        // 2000 is added to elapsedBeforePause; the clamp keeps a late pause from going negative.
        this.remainingDelay = Math.max(0L, this.remainingDelay - (SystemClock.elapsedRealtime() - this.startTime));
    }
}
