/*
 * Suspension frame for HistoryRepository.loadSince that holds a long timeout and the repository;
 * on resume it stores the value, sets the sign bit of stateBits and calls loadSince again with 0L
 * and this frame.
 */
package app.audio.track;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LongAContinuation extends ContinuationImpl {
    public final HistoryRepository owner;
    public long timeout;
    public Object result;
    public HistoryRepository source;
    public int stateBits;

    public LongAContinuation(HistoryRepository repo, ContinuationImpl continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return HistoryRepository.loadSince(this.owner, 0L, this);
    }
}
