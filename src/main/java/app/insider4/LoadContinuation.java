/*
 * Resume state for the static InsiderRepository.fetchEventResult; each resume stores the incoming
 * value, sets state's top bit and calls fetchEventResult with the saved repository, three nulls
 * and this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.event.Event2;

public final class LoadContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderRepository service;

    public Object result;

    public Exception error;

    public String token;

    public Event2 response;

    public String url;

    public LoadContinuation(InsiderRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.service = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return InsiderRepository.fetchEventResult(this.service, null, null, null, this);
    }
}
