/*
 * Resume state for the static InsiderFaqRepository.loadFaqs; each resume stores the value, sets
 * state's sign bit and calls loadFaqs with the saved repository, null, false and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class ClockContinuationX extends CoroutineContinuation {

	public int state;
	
	public final InsiderFaqRepository clock;

    public Object result;

    public ClockContinuationX(InsiderFaqRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.clock = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return InsiderFaqRepository.loadFaqs(this.clock, null, false, this);
    }
}
