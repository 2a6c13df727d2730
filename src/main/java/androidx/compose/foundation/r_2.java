/*
 * Scheduler backed by one single-thread scheduled executor created per instance and held in b.
 * Workers from a() and direct submissions through c(...) and d(...) all share that thread. Each
 * submission path reports a RejectedExecutionException through SharedHelpers and returns the
 * shared INSTANCE instead of a task handle.
 */
package androidx.compose.foundation;

import app.helpers3.SharedHelpers;

import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class r_2 extends io.talbelia.g {
    public static final ScheduledExecutorService d;

    public static final io.reactivex.internal.schedulers.r_2 c;

    static {
        // A zero-core pool that is shut down right away, so any task later submitted to d is
        // rejected.
        d = Executors.newScheduledThreadPool(0);
        d.shutdown();
        // Thread priority comes from the system property rx2.single-priority, default 5, clamped
        // to 1..10: a value of 20 becomes 10, and 0 becomes 1.
        c = new io.reactivex.internal.schedulers.r_2("RxSingleScheduler", Math.max(1, Math.min(10, Integer.getInteger("rx2.single-priority", 5))), 1, true);
    }

    public final AtomicReference<ScheduledExecutorService> b;

    public r_2() {
        AtomicReference<ScheduledExecutorService> exec = new AtomicReference<ScheduledExecutorService>();
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1, c);
        // Only when p.a holds and the pool is a ScheduledThreadPoolExecutor is the pool put into
        // p.d, as both key and value.
        if (p.a && service instanceof ScheduledThreadPoolExecutor) {
            ScheduledThreadPoolExecutor poolExecutor = (ScheduledThreadPoolExecutor) service;
            p.d.put(poolExecutor, service);
        }
        exec.lazySet(service);
        b = exec;
    }

    @Override
    public final io.talbelia.f_2 a() {
        // Every worker gets the same executor, so tasks from separate workers still run one at a
        // time on its single thread.
        return new q_2(b.get());
    }

    @Override
    public final io.talbelia.disposables.b_2 c(Runnable run) {
        n_2 runnable = new n_2(run);

        try {
            Future<?> f = b.get().submit(runnable);
            runnable.a(f);
        } catch (RejectedExecutionException ex) {
            SharedHelpers.reportError(ex);
            return io.talbelia.internal.disposables.c_2.INSTANCE;
        }

        return runnable;
    }

    @Override
    public final io.talbelia.disposables.b_2 d(io.talbelia.internal.operators.observable.u run, long initialDelay, long period) {
        // A period of zero or below means a single run, delayed only if initialDelay is positive,
        // with all times in milliseconds: period 0 and initialDelay 50 runs once after 50 ms,
        // while period 100 repeats at a fixed rate.
        if (period <= 0L) {
            ScheduledExecutorService executor = this.b.get();
            f_2 task = new f_2(run, executor);
            try {
                Future<?> f = initialDelay <= 0 ? executor.submit(task) : executor.schedule(task, initialDelay, TimeUnit.MILLISECONDS);
                task.a(f);
            } catch (RejectedExecutionException ex) {
                SharedHelpers.reportError(ex);
                return io.talbelia.internal.disposables.c_2.INSTANCE;
            }
            return task;
        } else {
            m sr = new m(run);
            try {
                Future<?> f = b.get().scheduleAtFixedRate(sr, initialDelay, period, TimeUnit.MILLISECONDS);
                sr.a(f);
            } catch (RejectedExecutionException ex) {
                SharedHelpers.reportError(ex);
                return io.talbelia.internal.disposables.c_2.INSTANCE;
            }

            return sr;
        }
    }
}
