/*
 * Keeps the label and resume value for a suspended invokeSuspend call on a Dispatcher2, and
 * re-enters that call when resumed.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.flow7.Dispatcher2;

public final class DispatcherInvokeContinuation extends CoroutineContinuation {
    public int label;
    public final Dispatcher2 owner;
    public Object result;

    public DispatcherInvokeContinuation(Dispatcher2 owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing with Integer.MIN_VALUE keeps the lower bits, so label 0 becomes
        // Integer.MIN_VALUE.
        label |= Integer.MIN_VALUE;
        return owner.invokeSuspend(this);
    }
}
