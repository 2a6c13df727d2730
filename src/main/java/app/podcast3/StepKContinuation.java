/*
 * Resume state for refreshPodcastShows on the held repository. Each resume records obj in result,
 * ORs Integer.MIN_VALUE into label and calls in again with false and itself.
 */
package app.podcast3;

public final class StepKContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepKContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object podcastShows = this.repository.refreshPodcastShows(false, this);
        // Suspension returns the marker untouched; a finished value is wrapped in a new bf1.t.
        if (podcastShows == ef1.a_2.COROUTINE_SUSPENDED) {
            return podcastShows;
        }
        return new bf1.t(podcastShows);
    }
}
