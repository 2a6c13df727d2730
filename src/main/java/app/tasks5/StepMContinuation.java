/*
 * Resumes PodcastRepository.fetchPodcast with null and this continuation, after saving the
 * incoming value in result and setting the sign bit of state.
 */
package app.tasks5;

/**
 * Coroutine continuation for PodcastRepository.fetchPodcast().
 */
public final class StepMContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final PodcastRepository owner;

    public StepMContinuation(PodcastRepository repository, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repository;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.state |= Integer.MIN_VALUE;
        Object response = this.owner.fetchPodcast(null, this);
        // The suspension marker is returned unchanged, and any other response is wrapped in a new
        // we1.s_2.
        if (response == ze1.a_2.COROUTINE_SUSPENDED) {
            return response;
        }
        return new we1.s_2(response);
    }
}
