/*
 * Resume state for InsiderFaqRepository.fetchFaqsFromNetwork; each resume records the value in
 * result, sets the sign bit of state and calls fetchFaqsFromNetwork with only this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class ClockContinuationS extends CoroutineContinuation {

	public int state;
	
	public final InsiderFaqRepository clock;

    public Object result;

    public ClockContinuationS(InsiderFaqRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.clock = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.clock.fetchFaqsFromNetwork(this);
    }
}
