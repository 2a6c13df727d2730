/*
 * Resumes DownloadReconcileWorker.doWork after a suspension. The value passed to invokeSuspend is
 * kept in result, and label gets its sign bit set. Then doWork receives this object again.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.DownloadReconcileWorker;

public final class DownloadReconcileContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadReconcileWorker worker;

    public DownloadReconcileContinuation(DownloadReconcileWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
