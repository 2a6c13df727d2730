package app.coroutines6;

import app.continuation2.c_2;

import com.priraro.liskov.sync.worker.DownloadReconcileWorker;

public final class DownloadReconcileContinuation extends c_2 {
    public Object result;
    public int label;
    public final DownloadReconcileWorker worker;

    public DownloadReconcileContinuation(DownloadReconcileWorker worker, c_2 continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resume for doWork, and the low bits keep the step reached.
        this.label |= Integer.MIN_VALUE;
        return this.worker.doWork(this);
    }
}
