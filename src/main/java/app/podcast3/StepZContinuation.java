/*
 * Resume state for fetchPodcastShows on the held repository. Each resume keeps obj in result, sets
 * label's sign bit and calls back in with only itself.
 */
package app.podcast3;

public final class StepZContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepZContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object podcastShows = this.repository.fetchPodcastShows(this);
        // The suspend marker returns unchanged; a finished value is wrapped in a new bf1.t.
        if (podcastShows == ef1.a_2.COROUTINE_SUSPENDED) {
            return podcastShows;
        }
        return new bf1.t(podcastShows);
    }
}
