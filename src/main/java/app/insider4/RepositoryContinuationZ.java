/*
 * Resume state for InsiderSectionRepository.fetchFromNetwork; each resume stores the value in
 * result, sets the sign bit of state and calls fetchFromNetwork with only this object.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class RepositoryContinuationZ extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;
	
	public Object result;

    public RepositoryContinuationZ(InsiderSectionRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return this.repository.fetchFromNetwork(this);
    }
}
