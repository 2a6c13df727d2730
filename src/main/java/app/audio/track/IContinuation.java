/*
 * Suspension frame for EpisodeDao.saveEpisodes; the iterator, index, current entity and flags are
 * kept here across suspension, so the call can continue from the saved fields after a resume.
 */
package app.audio.track;

import app.content.cache.PodcastEpisodeEntity;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IContinuation extends ContinuationImpl {
    public final EpisodeDao owner;
    public boolean flag;
    public Object result;
    public EpisodeDao source;
    public boolean started;
    public PodcastEpisodeEntity collector;
    public Iterator iterator;
    public EpisodeDao current;
    public int index;
    public int stateBits;

    public IContinuation(EpisodeDao dao, ContinuationImpl continuation) {
        super(continuation);
        this.owner = dao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Same marker step as the other frames: saveEpisodes is re-entered with this existing
        // frame, not with a fresh one.
        this.stateBits |= Integer.MIN_VALUE;
        return EpisodeDao.saveEpisodes(this.owner, null, false, false, this);
    }
}
