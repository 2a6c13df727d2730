/*
 * Holds the resumption state for GiftingRemoteSource.checkGifting. It keeps the saved result and
 * label so that suspending call can be re-entered and its outcome returned.
 */
package app.coroutines15;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.result.ResultUtils;

public final class SuspendContinuationA extends CoroutineContinuation
{
    public Object result;
    public int label;
    public final GiftingRemoteSource owner;

    public SuspendContinuationA( GiftingRemoteSource owner, CoroutineContinuation completion )
    {
        super( completion );
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend( Object result )
    {
        this.result = result;
        // Sets the top bit of label, which Kotlin suspend state machines read as a resumed call.
        this.label |= Integer.MIN_VALUE;
        Object suspended = owner.checkGifting( this );
        // The suspended marker passes through unchanged so the caller also suspends. Any other
        // value is wrapped in ResultUtils.
        if ( suspended == CoroutineSingletons.COROUTINE_SUSPENDED )
            return suspended;
        return new ResultUtils( suspended );
    }
}
