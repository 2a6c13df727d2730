/*
 * Resumes FollowRepository.sendFollowUpdate with this continuation, passing null, null and false,
 * after saving the incoming value in result and setting the sign bit of state.
 */
package app.flow5;

/**
 * Coroutine continuation for FollowRepository.sendFollowUpdate().
 */
public final class WrapContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final FollowRepository owner;

    public WrapContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        this.state |= Integer.MIN_VALUE;
        Object response = this.owner.sendFollowUpdate(null, null, false, this);
        // The suspension marker is returned unchanged, and any other response is wrapped in a new
        // we1.s_2.
        if (response == ze1.a_2.COROUTINE_SUSPENDED) {
            return response;
        }
        return new we1.s_2(response);
    }
}
