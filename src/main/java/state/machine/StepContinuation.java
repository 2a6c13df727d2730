/*
 * Continuation frame for StateMachine.runFirst. It holds a BillingPeriod and a String slot across
 * suspension. On resume it stores the result, marks state and calls runFirst(null, null, this).
 */
package state.machine;

import app.continuation2.CoroutineContinuation;

import zg0.BillingPeriod;

public final class StepContinuation
        extends CoroutineContinuation
{
    public Object result;
    public int state;
    public final StateMachine box;
    public BillingPeriod context;
    public String ctx;

    public StepContinuation(final StateMachine box, final CoroutineContinuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // ORs Integer.MIN_VALUE into state, leaving the other bits unchanged.
        this.state |= Integer.MIN_VALUE;
        return box.runFirst(null, null, this);
    }
}
