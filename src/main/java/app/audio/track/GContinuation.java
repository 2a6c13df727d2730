/*
 * Suspension frame for EpisodeDao.saveEpisode that keeps the owner DAO, an entity and a flag
 * across suspension; invokeSuspend stores the resumed value in result, then calls saveEpisode
 * again with this frame and the placeholder arguments null and false.
 */
package app.audio.track;

import app.content.cache.PodcastEpisodeEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class GContinuation extends ContinuationImpl {
    public final EpisodeDao owner;
    public int stateBits;
    public Object result;
    public EpisodeDao source;
    public PodcastEpisodeEntity collector;
    public boolean flag;

    public GContinuation(EpisodeDao dao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of the state to mark a resumed call.
        this.stateBits |= Integer.MIN_VALUE;
        return EpisodeDao.saveEpisode(this.owner, null, false, this);
    }
}
