/*
 * Resumption record for the static DownloadReconcileWorker.reconcileStep, holding the worker, the
 * resume result and label. invokeSuspend stores the result, flags label's sign bit and calls
 * reconcileStep with the worker and itself.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.priraro.liskov.sync.worker.DownloadReconcileWorker;

public final class DownloadReconcileStepContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadReconcileWorker worker;

    public DownloadReconcileStepContinuation(DownloadReconcileWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return DownloadReconcileWorker.reconcileStep(this.worker, this);
    }
}
