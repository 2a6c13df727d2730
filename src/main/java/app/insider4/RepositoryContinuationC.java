/*
 * Resume state for InsiderSectionRepository.refreshCymeDex; each resume stores the value, sets
 * state's top bit and calls refreshCymeDex with false and itself.
 */
package app.insider4;

import app.continuation2.CoroutineContinuation;
import app.result.ResultUtils;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class RepositoryContinuationC extends CoroutineContinuation {

	public int state;
	
	public final InsiderSectionRepository repository;
	
	public Object result;


    public RepositoryContinuationC(InsiderSectionRepository arg1, CoroutineContinuation arg2) {
        super(arg2);
        this.repository = arg1;
    }

    public final Object invokeSuspend(Object arg3) {
        this.result = arg3;
        this.state |= 0x80000000;
        Object v3 = this.repository.refreshCymeDex(false, this);
        // COROUTINE_SUSPENDED is returned as is so the caller suspends too; any other value is
        // wrapped in a new ResultUtils.
        return v3 == CoroutineSingletons.COROUTINE_SUSPENDED ? v3 : new ResultUtils(v3);
    }
}
