/*
 * Resume state for fetchPodcastEpisodeDetail on the held repository, carrying a MultiTaskHandler
 * field beside label and result.
 */
package app.podcast3;

import app.content2.MultiTaskHandler;

public final class StepJContinuation extends ff1.c_2 {
    public MultiTaskHandler handler;
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepJContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // After storing obj and setting label's sign bit, whatever the repository returns, marker
        // included, goes back unwrapped.
        return this.repository.fetchPodcastEpisodeDetail(null, this);
    }
}
