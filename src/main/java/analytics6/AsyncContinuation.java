/*
 * Holds the resumption state for the suspending awaitInitialization call of a WelredorSdkImpl. It
 * keeps the last result and a label, so that call can be re-entered and its outcome handed back.
 */
package analytics6;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class AsyncContinuation extends CoroutineContinuation
{
    public Object result;
    public int label;
    public final WelredorSdkImpl owner;

    public AsyncContinuation( WelredorSdkImpl owner, Continuation completion )
    {
        super( completion );
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result )
    {
        this.result = result;
        // Sets the top bit of label, which Kotlin suspend state machines read as a resumed call
        // rather than a fresh one.
        this.label |= Integer.MIN_VALUE;
        Object suspended = owner.awaitInitialization( this );
        // The suspended marker passes through unchanged so the caller suspends too. Any other
        // value is wrapped in ResultUtils.
        if ( suspended == CoroutineSingletons.COROUTINE_SUSPENDED )
            return suspended;
        return new ResultUtils( suspended );
    }
}
