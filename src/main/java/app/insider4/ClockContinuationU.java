/*
 * Resume state for InsiderFaqRepository.runOnIoDispatcher; each resume stores the value, sets
 * state's top bit and calls runOnIoDispatcher with itself, null and false.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ClockContinuationU extends CoroutineContinuation {

	public int state;
	
	public final InsiderFaqRepository clock;


    public Object result;

    public ClockContinuationU(InsiderFaqRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.clock = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        Object v3 = this.clock.runOnIoDispatcher(this, null, false);
        // COROUTINE_SUSPENDED goes back unchanged so the caller suspends too; any other value is
        // wrapped in a new ResultUtils.
        return v3 == CoroutineSingletons.COROUTINE_SUSPENDED ? v3 : new ResultUtils(v3);
    }
}
