/*
 * Holds the fields StateMachine.step keeps between calls, and re-enters step from invokeSuspend
 * with the resumed value stored in extra.
 */
package app.stream;

public final class StateMachineContinuation extends ff1.c_2 {
    public int status;
    public Object extra;
    public String platform;
    public Integer seconds;
    public final StateMachine owner;
    public String sessionId;
    public boolean success;
    public int method;

    public StateMachineContinuation(final StateMachine owner, final ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object step) {
        this.extra = step;
        // The sign bit of method is set before re-entry. step then receives zero, nulls and false
        // for its other parameters.
        this.method |= Integer.MIN_VALUE;
        step = this.owner.step(0, null, null, null, false, this);
        return step;
    }
}
