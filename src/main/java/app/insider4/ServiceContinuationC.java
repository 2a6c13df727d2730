/*
 * Resume state for InsiderRepository.fetchEventFromNetwork; each resume stores the value in
 * result, sets the sign bit of state and calls fetchEventFromNetwork with two nulls and this
 * object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class ServiceContinuationC extends CoroutineContinuation {

	public int state;
	
	public final InsiderRepository service;
	public Object result;
	
	public ServiceContinuationC(InsiderRepository service, CoroutineContinuation arg2) {
        super(arg2);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        return this.service.fetchEventFromNetwork(null, null, this);
    }
}
