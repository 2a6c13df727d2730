/*
 * Resumes PodcastRepository2.fetchPodcastStateOnIo with this continuation, after saving the
 * incoming value in result and setting the sign bit of state.
 */
package app.tasks5;

/**
 * Coroutine continuation for PodcastRepository2.fetchPodcastStateOnIo().
 */
public final class StepZContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final PodcastRepository2 owner;

    public StepZContinuation(PodcastRepository2 irSyncConverter, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = irSyncConverter;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.state |= Integer.MIN_VALUE;
        Object response = this.owner.fetchPodcastStateOnIo(this);
        // The suspension marker is returned unchanged, and any other response is wrapped in a new
        // we1.s_2.
        if (response == ze1.a_2.COROUTINE_SUSPENDED) {
            return response;
        }
        return new we1.s_2(response);
    }
}
