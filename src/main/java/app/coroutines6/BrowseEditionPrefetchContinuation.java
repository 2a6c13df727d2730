/*
 * Resumption state for BrowseEditionPrefetchWorker.doWork. Each invokeSuspend call saves the
 * incoming result and sets the sign bit of label. It then hands this continuation back to doWork.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.BrowseEditionPrefetchWorker;

public final class BrowseEditionPrefetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BrowseEditionPrefetchWorker worker;

    public BrowseEditionPrefetchContinuation(BrowseEditionPrefetchWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes here; the lower 31 bits of label keep the value they had
        // before.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
