/*
 * Keeps items, response, index and url for DownloadReconcileWorker.fetch while it is suspended,
 * alongside result and label. invokeSuspend stores the result and sets label's sign bit. It then
 * calls the static fetch with the worker and this continuation.
 */
package app.coroutines6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.download6.ExtractionResult;

import com.priraro.liskov.sync.worker.DownloadReconcileWorker;

import java.util.List;

public final class DownloadReconcileFetchContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DownloadReconcileWorker worker;

    public List items;
    public ExtractionResult response;
    public int index;
    public String url;

    public DownloadReconcileFetchContinuation(DownloadReconcileWorker worker, ContinuationImpl continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // The middle argument is passed as null; items, response, index and url travel back only
        // on this object.
        return DownloadReconcileWorker.fetch(this.worker, null, this);
    }
}
