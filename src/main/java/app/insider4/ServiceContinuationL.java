/*
 * Resume state for InsiderRepository.refreshUserData; each resume stores the value, sets state's
 * top bit and calls refreshUserData with false and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ServiceContinuationL extends CoroutineContinuation {

	public int state;
	
	public final InsiderRepository service;


    public Object result;

    public ServiceContinuationL(InsiderRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.service = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        Object v3 = this.service.refreshUserData(false, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any other value is
        // wrapped in a new ResultUtils.
        return v3 == CoroutineSingletons.COROUTINE_SUSPENDED ? v3 : new ResultUtils(v3);
    }
}
