/*
 * Resume state for ForwardingCollector.emitAfterDelay; each resume stores the incoming value in
 * result, sets the sign bit of state and calls emitAfterDelay on the saved collector with null and
 * this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.collections3.ForwardingCollector;
import app.event.EventDetailResult;
import kotlin.coroutines.Continuation;

public final class SourceHubContinuation extends CoroutineContinuation {

	public int state;

	public final ForwardingCollector source;

	public EventDetailResult document;

	public Object result;

    public SourceHubContinuation(ForwardingCollector source, Continuation arg2) {
        super(arg2);
        this.source = source;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The OR keeps the lower bits, so a state of 1 becomes 0x80000001.
        this.state |= 0x80000000;
        return this.source.emitAfterDelay(null, this);
    }
}
