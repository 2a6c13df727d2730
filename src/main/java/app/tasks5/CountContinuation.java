/*
 * Holds the resume state of PodcastRepository2.refreshEpisodePages, with a Podcast, a limit and an
 * offset. invokeSuspend saves the incoming value and calls that static method with owner, null, 0
 * and this continuation.
 */
package app.tasks5;

import podcast.Podcast;

/**
 * Coroutine continuation for PodcastRepository2.refreshEpisodePages().
 */
public final class CountContinuation extends af1.c_2 {
    public Object result;
    public int flags;
    public Integer limit;
    public int offset;
    public Podcast source;
    public final PodcastRepository2 owner;

    public CountContinuation(PodcastRepository2 irSyncConverter, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = irSyncConverter;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // The label lives in flags here; only its sign bit is set, so 1 becomes -2147483647.
        this.flags |= Integer.MIN_VALUE;
        return PodcastRepository2.refreshEpisodePages(this.owner, null, 0, this);
    }
}
