/*
 * Continuation frame for FlowDispatcher.invokeSuspend. On resume it stores the result, marks state
 * and passes itself back to invokeSuspend.
 */
package feature.prompt;

import app.continuation2.CoroutineContinuation;
import flow.FlowDispatcher;

public final class PromptCheckContinuation
        extends CoroutineContinuation
{
    public Object result;
    public int state;
    public final FlowDispatcher box;

    public PromptCheckContinuation(final FlowDispatcher box, final CoroutineContinuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // Sets the sign bit of state; the lower bits stay as they were.
        this.state |= Integer.MIN_VALUE;
        return box.invokeSuspend(this);
    }
}
