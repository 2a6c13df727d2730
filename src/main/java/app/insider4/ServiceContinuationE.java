/*
 * Resume state for InsiderRepository.loadEventFromDatabase; each resume stores the value in
 * result, sets the sign bit of state and calls loadEventFromDatabase with two nulls and this
 * object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class ServiceContinuationE extends CoroutineContinuation {

	public int state;
	public final InsiderRepository service;
	public Object result;

	public ServiceContinuationE(InsiderRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.service = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.service.loadEventFromDatabase(null, null, this);
    }
}
