/*
 * Resume state for InsiderFaqRepository.loadFaqsFromDatabase; each resume records the value in
 * result, sets state's sign bit and calls loadFaqsFromDatabase with null and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class ClockContinuationT extends CoroutineContinuation {

	public int state;
	
	public final InsiderFaqRepository clock;

    public Object result;

    public ClockContinuationT(InsiderFaqRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.clock = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.clock.loadFaqsFromDatabase(null, this);
    }
}
