/*
 * Holds the resume state of PodcastRepository2.fetchEpisodeSafely, with a ValueFactory request.
 * invokeSuspend saves the incoming value in result and calls fetchEpisodeSafely again with this
 * continuation.
 */
package app.tasks5;

import app.wrap.ValueFactory;

/**
 * Coroutine continuation for PodcastRepository2.fetchEpisodeSafely().
 */
public final class RetryContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final PodcastRepository2 owner;
    public ValueFactory request;

    public RetryContinuation(PodcastRepository2 irSyncConverter, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = irSyncConverter;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchEpisodeSafely(null, this);
    }
}
