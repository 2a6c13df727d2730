/*
 * Keeps the suspended state of PrefetchDownloader.prefetch, a timestamp and an index.
 * invokeSuspend stores the resumed value, sets the sign bit of stateBits and re-enters prefetch
 * with null for both data parameters.
 */
package app.download3;

import app.continuation2.CoroutineContinuation;

public final class TimedTaskContinuation extends CoroutineContinuation {

    public final PrefetchDownloader owner;

    public Object result;

    public long timestamp;

    public int stateBits;

    public int index;

    public TimedTaskContinuation(PrefetchDownloader downloader, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = downloader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.prefetch(null, null, this);
    }
}
