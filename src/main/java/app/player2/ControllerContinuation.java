/*
 * Resumption holder for PlayerViewModel.collectFlag: on resume it saves the result, sets the sign
 * bit of resumeFlags and calls collectFlag again with itself.
 */
package app.player2;

public final class ControllerContinuation extends af1.c_2 {
    public Object result;
    public int resumeFlags;
    public final PlayerViewModel owner;

    public ControllerContinuation(PlayerViewModel owner, af1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeFlags |= Integer.MIN_VALUE;
        return PlayerViewModel.collectFlag(owner, this);
    }
}
