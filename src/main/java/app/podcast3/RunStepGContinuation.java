/*
 * Resume state for fetchPodcastEpisodePage on the held repository. Each invokeSuspend stores obj,
 * sets label's sign bit and calls that method again with 0 and itself.
 */
package app.podcast3;

public final class RunStepGContinuation extends ff1.c_2 {
    public int label;
    public Object result;
    public final PodcastEpisodeRepositoryImpl repository;

    public RunStepGContinuation(PodcastEpisodeRepositoryImpl repository, ff1.c_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object episodePage = this.repository.fetchPodcastEpisodePage(0, this);
        // The COROUTINE_SUSPENDED marker goes back unwrapped; any other result is wrapped in a new
        // bf1.t.
        if (episodePage == ef1.a_2.COROUTINE_SUSPENDED) {
            return episodePage;
        }
        return new bf1.t(episodePage);
    }
}
