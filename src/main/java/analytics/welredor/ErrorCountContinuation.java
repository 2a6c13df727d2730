/*
 * Holds resume state for EventCountRepository.countEventsSince. The constructor keeps the
 * repository and the caller's continuation, and each resume stores the incoming value and calls
 * countEventsSince again with this object.
 */
package analytics.welredor;

import java.util.Date;

import app.continuation2.CoroutineContinuation;
import app.errorreporting.ErrorEntity;
import kotlin.coroutines.Continuation;

	public final class ErrorCountContinuation extends CoroutineContinuation {

	public Date cutoff;
	
	public int state;

	public Object result;
	
	public final EventCountRepository cache;

	public ErrorEntity statsRecord;

	public EventCountRepository count;

	public int savedInt;


    public ErrorCountContinuation(EventCountRepository arg1, Continuation arg2) {
        super(arg2);
        this.cache = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        // 0x80000000 is the int sign bit; the OR sets it and keeps the lower bits, so a state of 2
        // becomes 0x80000002.
        this.state |= 0x80000000;
        return this.cache.countEventsSince(null, null, 0, this);
    }
}
