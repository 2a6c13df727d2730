/*
 * Saves the state of a suspended DownloadQueueWorker.doWork call; resuming stores the result,
 * marks label and re-enters doWork with this object.
 */
package app.download.continuations;

import app.continuation2.CoroutineContinuation;

import com.priraro.liskov.core.download.worker.DownloadQueueWorker;

/** Continuation for DownloadQueueWorker.doWork(). */
public final class DownloadQueueContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final DownloadQueueWorker worker;

    public DownloadQueueContinuation(DownloadQueueWorker worker, CoroutineContinuation continuation) {
        super(continuation);
        this.worker = worker;
    }

    @Override
    public final Object invokeSuspend(Object resumeParam) {
        result = resumeParam;
        // Sets the sign bit of label and keeps the low 31 bits.
        label |= 0x80000000;
        return worker.doWork(this);
    }

}
