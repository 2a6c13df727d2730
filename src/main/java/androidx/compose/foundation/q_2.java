/*
 * Schedules tasks on an executor handed in by its creator, registering each task wrapper in the
 * container b before submitting it, and disposes b along with itself. Once c is set, every later
 * call to c(...) returns the shared INSTANCE without touching the executor.
 */
package androidx.compose.foundation;

import app.helpers3.SharedHelpers;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class q_2 extends io.talbelia.f_2 {

    public final ScheduledExecutorService a;
    public final io.talbelia.disposables.a_2 b;
    public volatile boolean c;

    public q_2(ScheduledExecutorService executor) {
        this.a = executor;
        this.b = new io.talbelia.disposables.a_2();
    }

    @Override
    public final io.talbelia.disposables.b_2 c(Runnable task, long delay, TimeUnit unit) {
        // Checked before any wrapper exists, so a disposed worker adds nothing to b.
        if (c) {
            return io.talbelia.internal.disposables.c_2.INSTANCE;
        }

        o_2 sr = new o_2(task, b);
        b.c(sr);

        try {
            // A delay of zero or below submits at once: delay 0 goes to submit, delay 5 goes to
            // schedule with the given unit.
            Future<?> f = delay <= 0
                    ? a.submit((Callable) sr)
                    : a.schedule((Callable) sr, delay, unit);
            sr.a(f);
        } catch (RejectedExecutionException ex) {
            dispose();
            SharedHelpers.reportError(ex);
            return io.talbelia.internal.disposables.c_2.INSTANCE;
        }

        return sr;
    }

    @Override
    public final void dispose() {
        if (!c) {
            c = true;
            b.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return c;
    }

}
