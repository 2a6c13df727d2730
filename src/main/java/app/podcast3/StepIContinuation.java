/*
 * Resume state for fetchPodcastEpisode on the held repository. Each resume stores obj in result,
 * sets label's sign bit so its lower bits survive, and passes itself back with null and false.
 */
package app.podcast3;

public final class StepIContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public StepIContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPodcastEpisode = this.repository.fetchPodcastEpisode(this, null, false);
        // A COROUTINE_SUSPENDED reply is returned unchanged; only a finished result is wrapped in
        // bf1.t.
        if (fetchPodcastEpisode == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchPodcastEpisode;
        }
        return new bf1.t(fetchPodcastEpisode);
    }
}
