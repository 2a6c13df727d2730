/*
 * Continuation frame for FlagDispatcher.saveFlag. On resume it records the result, marks state and
 * calls saveFlag(false, this) again.
 */
package feature.prompt;

import app.continuation2.CoroutineContinuation;
import flags.FlagDispatcher;

public final class LoginContinuation
        extends CoroutineContinuation
{
    public Object result;
    public int state;
    public final FlagDispatcher box;

    public LoginContinuation(final FlagDispatcher box, final CoroutineContinuation completion)
    {
        super(completion);
        this.box = box;
    }

    @Override
    public final java.lang.Object invokeSuspend(final java.lang.Object obj)
    {
        this.result = obj;
        // ORs Integer.MIN_VALUE into state, leaving the other bits intact.
        this.state |= Integer.MIN_VALUE;
        return box.saveFlag(false, this);
    }
}
