/*
 * Resumes a suspended step of MenuIconContent.execute by storing the incoming result and passing
 * this continuation back into execute.
 */
package app.compose.ui;

import app.continuation2.CoroutineContinuation;

public final class SuspendStepContinuation extends CoroutineContinuation {
    public Object result;
    public int labelState;
    public final MenuIconContent owner;

    public SuspendStepContinuation(MenuIconContent owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit keeps the lower bits, so a labelState of 1 becomes 0x80000001
        // before execute sees it.
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return owner.execute(this);
    }
}
