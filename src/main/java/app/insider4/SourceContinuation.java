/*
 * Resume state for FlowRemapper.emitAfterDelay; each resume stores the incoming value in result,
 * sets the sign bit of state and calls emitAfterDelay on the saved remapper with null and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.event.CymeDexResult;
import kotlin.coroutines.Continuation;

public final class SourceContinuation extends CoroutineContinuation {

	public int state;

	public final FlowRemapper source;

	public CymeDexResult document;
	public Object result;
	
	public SourceContinuation(FlowRemapper source, Continuation arg2) {
        super(arg2);
        this.source = source;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.source.emitAfterDelay(null, this);
    }
}
