/*
 * Holds the resume state of PodcastRepository2.loadEpisodeDetails, including a HistoryStore and a
 * PodcastEpisode. invokeSuspend saves the incoming value and calls that static method with owner
 * first and this continuation last.
 */
package app.tasks5;

import app.history.HistoryStore;
import podcast.PodcastEpisode;

/**
 * Coroutine continuation for PodcastRepository2.loadEpisodeDetails().
 */
public final class CloseContinuation extends af1.c_2 {
    public HistoryStore client;
    public Object result;
    public int state;
    public PodcastEpisode source;
    public final PodcastRepository2 owner;

    public CloseContinuation(PodcastRepository2 irSyncConverter, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = irSyncConverter;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return PodcastRepository2.loadEpisodeDetails(this.owner, null, this);
    }
}
