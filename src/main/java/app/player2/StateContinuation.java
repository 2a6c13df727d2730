/*
 * Resumption holder for DragLambda.observePlaybackState: on resume it saves the result, sets the
 * sign bit of resumeFlags and calls observePlaybackState with null and itself.
 */
package app.player2;

public final class StateContinuation extends af1.c_2 {
    public Object result;
    public int resumeFlags;
    public final DragLambda owner;

    public StateContinuation(DragLambda owner, ye1.a_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return owner.observePlaybackState(null, this);
    }
}
