/*
 * Resume state for the static PodcastEpisodeRepositoryImpl.findUnfinishedProgressHistory, which
 * receives the held repository as an explicit argument. Fields for a PodcastEpisode key and a
 * ProgressHistory ride along beside label and result.
 */
package app.podcast3;

import app.sync.model.ProgressHistory;
import app.podcast.PodcastEpisode;

public final class StepPContinuation extends ff1.c_2 {
    public PodcastEpisode key;
    public int label;
    public ProgressHistory progressHistory;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepPContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After obj is stored and label's sign bit is set, the helper's result, suspend marker
        // included, is returned unwrapped.
        return PodcastEpisodeRepositoryImpl.findUnfinishedProgressHistory(this.repository, null, this);
    }
}
