/*
 * Keeps the suspended state of DownloadEnqueuer.handleDownloadRequest: the queue strategy, a
 * network failure and the download request.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import app.download.queue.DownloadQueueStrategy;
import app.download4.DownloadRequestInfo;
import app.network.NetworkFailure;

public final class ModelTaskContinuation extends CoroutineContinuation {

    public final DownloadEnqueuer owner;

    public Object result;

    public DownloadQueueStrategy queueStrategy;

    public NetworkFailure failure;

    public int stateBits;

    public DownloadRequestInfo requestInfo;

    public ModelTaskContinuation(DownloadEnqueuer enqueuer, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = enqueuer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, leaving the lower bits as they were, then calls
        // back into handleDownloadRequest with null for both data parameters and this object as
        // the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.handleDownloadRequest(null, null, this);
    }
}
