/*
 * Resume state for fetchPodcastEpisodeById on a held PodcastEpisodeStore rather than the
 * repository. Each resume stores obj, sets label's sign bit and calls the store with null and
 * itself.
 */
package app.podcast3;

public final class RunMContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeStore store;

    public RunMContinuation(PodcastEpisodeStore store, ff1.c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchPodcastEpisodeById = this.store.fetchPodcastEpisodeById(null, this);
        // The suspend marker returns unwrapped; any other result is wrapped in bf1.t.
        if (fetchPodcastEpisodeById == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchPodcastEpisodeById;
        }
        return new bf1.t(fetchPodcastEpisodeById);
    }
}
