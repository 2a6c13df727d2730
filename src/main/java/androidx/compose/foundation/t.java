/*
 * Runs tasks on the calling thread. Each request is queued in a by execution time. Whichever
 * caller raises counter b from zero drains the queue, while later or nested callers only enqueue.
 * Counter c hands out sequence numbers, so entries with equal times keep arrival order.
 */
package androidx.compose.foundation;

import com.google.android.gms.internal.ads.s1_2;

import app.dispatch8.TaggedRunnable;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class t extends io.talbelia.f_2 {
    public final PriorityBlockingQueue<s_2> a;

    public final AtomicInteger b;

    public final AtomicInteger c = new AtomicInteger();

    public volatile boolean d;

    public t() {
        a = new PriorityBlockingQueue<s_2>();
        b = new AtomicInteger();
    }

    @Override
    public final io.talbelia.disposables.b_2 c(Runnable run, long delay, TimeUnit unit) {
        long execTime = unit.toMillis(delay) + TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS);

        return e(new s1_2(run, this, execTime, 4), execTime);
    }


    @Override
    public final void d(io.talbelia.internal.operators.observable.e_2 runnable) {
        e(runnable, TimeUnit.MILLISECONDS.convert(System.currentTimeMillis(), TimeUnit.MILLISECONDS));
    }

    @Override
    public final void dispose() {
        d = true;
    }

    @Override
    public final boolean isDisposed() {
        return d;
    }

    public final io.talbelia.disposables.b_2 e(Runnable run, long execTime) {
        if (d) {
            return io.talbelia.internal.disposables.c_2.INSTANCE;
        }

        s_2 timedRunnable = new s_2(run, execTime, c.incrementAndGet());
        a.add(timedRunnable);

        if (b.getAndIncrement() == 0) {

            int missed = 1;

            // this thread is now considered to be inside fastpath
            for (;;) {
                // A dispose seen mid-drain empties the queue and ends the loop.
                if (d) {
                    a.clear();
                    return io.talbelia.internal.disposables.c_2.INSTANCE;
                }
                s_2 si = a.poll();
                // Worked case: the first call lifts b to 1 and runs its task, which queues one
                // nested task, so b becomes 2. That task runs, then an empty poll gives missed = 2
                // - 1 = 1, the next empty poll gives 0, and the drain returns.
                if (si == null) {
                    missed = b.addAndGet(-missed);
                    if (missed == 0) {
                        return io.talbelia.internal.disposables.c_2.INSTANCE;
                    }
                } else if (!si.d) {
                    si.a.run();
                }
            }

        }
        return new io.talbelia.disposables.c_2(new TaggedRunnable(11, this, timedRunnable));

    }
}
