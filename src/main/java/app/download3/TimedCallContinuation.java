/*
 * Keeps the suspended state of the static DownloadEnqueuer.tryEnqueue: an edition type and a
 * timestamp.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;
import app.task2.EditionType;

public final class TimedCallContinuation extends CoroutineContinuation {

    public final DownloadEnqueuer owner;

    public Object result;

    public EditionType editionType;

    public long timestamp;

    public int stateBits;

    public TimedCallContinuation(DownloadEnqueuer enqueuer, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = enqueuer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits and re-enters tryEnqueue with the owner, null for
        // the request and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return DownloadEnqueuer.tryEnqueue(this.owner, null, this);
    }
}
