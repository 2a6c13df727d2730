/*
 * Continuation frame for StateMachine.runSecond. On resume it stores the result, marks label and
 * re-enters runSecond with two null arguments and itself.
 */
package state.machine;

import app.continuation2.CoroutineContinuation;

public final class ResultContinuation
        extends CoroutineContinuation
{
    public int label;
    public Object result;
    public final StateMachine this$0;

    public ResultContinuation(final StateMachine this$0, final CoroutineContinuation completion)
    {
        super(completion);
        this.this$0 = this$0;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower bits.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runSecond(null, null, this);
    }
}
