/*
 * Resume state for InsiderRepository.refreshEventData; each resume stores the value, sets state's
 * top bit and calls refreshEventData with two nulls, false and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ServiceContinuationF extends CoroutineContinuation {

    public int state;
    public final InsiderRepository service;
    public Object result;

    public ServiceContinuationF(InsiderRepository service, CoroutineContinuation arg2) {
        super(arg2);
        this.service = service;
    }

    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= 0x80000000;
        Object v3 = this.service.refreshEventData(null, null, false, this);
        // COROUTINE_SUSPENDED is returned unchanged so the caller suspends; any other value is
        // wrapped in a new ResultUtils.
        return v3 == CoroutineSingletons.COROUTINE_SUSPENDED ? v3 : new ResultUtils(v3);
    }
}
