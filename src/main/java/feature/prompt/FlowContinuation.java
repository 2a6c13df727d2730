/*
 * Continuation frame for TaggedDispatcher.resolveState. On resume it stores the result, marks
 * state and calls resolveState again with itself.
 */
package feature.prompt;

import app.continuation2.CoroutineContinuation;
import app.dispatch14.TaggedDispatcher;

public final class FlowContinuation
        extends CoroutineContinuation
{
    public Object result;
    public int state;
    public final TaggedDispatcher box;

    public FlowContinuation(final TaggedDispatcher box, final CoroutineContinuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // Sets the sign bit of state while keeping its lower bits.
        this.state |= Integer.MIN_VALUE;
        return box.resolveState(this);
    }
}
