/*
 * Carries just a label and a resume value for a suspended emit on a flow collector, and re-enters
 * emit with a null value when resumed.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class SecondEmitContinuation extends CoroutineContinuation {
    public int label;
    public final FlowCollector owner;
    public Object result;

    public SecondEmitContinuation(FlowCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the rest.
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
