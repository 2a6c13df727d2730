/*
 * Runnable that, when run, wraps itself with its listener in a DispatchRunnable and submits that
 * to BackgroundExecutor; it does no dispatch work on the calling thread.
 */
package app.support5;

import app.background2.DispatchRunnable;

// Hands the dispatch work to the background executor.
public final class CallbackRunner implements Runnable {
    public final events.Listener listener;

    public CallbackRunner(MultiPurposeAdapter adapter, events.Listener listener) {
        this.listener = listener;
    }

    @Override
    public final synchronized void run() {
        executors.BackgroundExecutor.execute(new DispatchRunnable(this, 25));
    }
}
