/*
 * Suspended state for HomePrefetchWorker.doWork. invokeSuspend saves the result and sets label's
 * sign bit. It then resumes doWork on worker2, the worker given to the constructor.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.HomePrefetchWorker;

public final class HomePrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public HomePrefetchWorker worker;
    public final HomePrefetchWorker worker2;

    public HomePrefetchContinuation(HomePrefetchWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker2 = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker2.doWork(this);
    }
}
