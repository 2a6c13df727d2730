/*
 * Suspension frame for HistoryRepository.loadBefore with a long timeout and the repository; when
 * resumed it keeps the value, sets the stateBits sign bit and re-enters loadBefore with 0L and
 * this frame.
 */
package app.audio.track;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongBContinuation extends ContinuationImpl {
    public final HistoryRepository owner;
    public long timeout;
    public Object result;
    public HistoryRepository source;
    public int stateBits;

    public LongBContinuation(HistoryRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return HistoryRepository.loadBefore(this.owner, 0L, this);
    }
}
