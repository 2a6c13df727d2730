/*
 * Continuation frame for ServiceAdapter.loadArticle. On resume it records the result, marks state
 * and calls loadArticle(null, this) again. Its completion can be any Continuation.
 */
package feature.prompt;

import app.continuation2.CoroutineContinuation;
import app.viewmodel.ServiceAdapter;

import kotlin.coroutines.Continuation;

public final class UpdateContinuation
        extends CoroutineContinuation
{
    public Object result;
    public int state;
    public final ServiceAdapter box;

    public UpdateContinuation(final ServiceAdapter box, final Continuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // Sets the sign bit of state while preserving the lower bits.
        this.state |= Integer.MIN_VALUE;
        return box.loadArticle(null, this);
    }
}
