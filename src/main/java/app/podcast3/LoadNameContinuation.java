/*
 * Resume state for getPodcastSponsor on the held repository, with a name field alongside. Each
 * resume saves obj, sets label's sign bit and calls getPodcastSponsor with null and itself.
 */
package app.podcast3;

public final class LoadNameContinuation extends ff1.c_2 {
    public int label;
    public String name;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public LoadNameContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object podcastSponsor = this.repository.getPodcastSponsor(null, this);
        // When that call suspends, the marker returns as is; otherwise its value is wrapped in
        // bf1.t.
        if (podcastSponsor == ef1.a_2.COROUTINE_SUSPENDED) {
            return podcastSponsor;
        }
        return new bf1.t(podcastSponsor);
    }
}
