/*
 * Resume state for fetchPodcastEpisodes on the held repository. Each resume records obj in result,
 * ORs Integer.MIN_VALUE into label while keeping its low bits, and calls back in with 0, null and
 * itself.
 */
package app.podcast3;

public final class RunStepFContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public RunStepFContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPodcastEpisodes = this.repository.fetchPodcastEpisodes(0, null, this);
        // Only a non-suspended result is wrapped in bf1.t, so the COROUTINE_SUSPENDED marker
        // itself is never wrapped.
        if (fetchPodcastEpisodes == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchPodcastEpisodes;
        }
        return new bf1.t(fetchPodcastEpisodes);
    }
}
