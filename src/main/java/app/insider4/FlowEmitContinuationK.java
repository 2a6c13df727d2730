/*
 * Resume state for a FlowCollector's emit; each resume saves the incoming value in result, sets
 * the sign bit of state and calls emit on the saved collector with null and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.coroutines.Continuation;

public final class FlowEmitContinuationK extends CoroutineContinuation {

	public int state;
	
	public final FlowCollector flow;
	
	public Object result;


    public FlowEmitContinuationK(FlowCollector arg1, Continuation arg2) {
        super(arg2);
        this.flow = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.flow.emit(null, this);
    }
}
