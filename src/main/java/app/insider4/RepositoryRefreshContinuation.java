/*
 * Resume state for the static InsiderSectionRepository.isRefreshNeeded; each resume stores the
 * value, sets state's top bit and calls isRefreshNeeded with the saved repository, null, false and
 * itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;

public final class RepositoryRefreshContinuation extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;
	
	/**
	 * Replaced by the resume value on every invokeSuspend call.
	 */
	public Object result;

    public RepositoryRefreshContinuation(InsiderSectionRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        return InsiderSectionRepository.isRefreshNeeded(this.repository, null, false, this);
    }
}
