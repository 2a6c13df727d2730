/*
 * Holds the resume state of PodcastRepository.syncEpisode. invokeSuspend saves the incoming value
 * in result and calls syncEpisode again with this continuation, passing null, false and null
 * first.
 */
package app.tasks5;

import java.util.List;

/**
 * Coroutine continuation for PodcastRepository.syncEpisode().
 */
public final class BatchContinuation extends af1.c_2 {
    public List items;
    public Object result;
    public int state;
    public boolean flag;
    public final PodcastRepository owner;

    public BatchContinuation(PodcastRepository repository, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncEpisode(null, false, null, this);
    }
}
