/*
 * Holds the resume state of PodcastRepository2.getLastPageIndex, with a name and a Podcast.
 * invokeSuspend saves the incoming value in result and calls getLastPageIndex again with this
 * continuation.
 */
package app.tasks5;

import podcast.Podcast;

/** Coroutine continuation for PodcastRepository2.getLastPageIndex(). */
public final class NameContinuation extends af1.c_2 {
    public Object result;
    public final PodcastRepository2 owner;
    public int state;
    public String name;
    public Podcast source;

    public NameContinuation(PodcastRepository2 irSyncConverter, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = irSyncConverter;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.getLastPageIndex(null, this);
    }
}
