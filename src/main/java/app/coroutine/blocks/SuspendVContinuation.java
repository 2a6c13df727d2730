/*
 * Resume state for SaveEditionScrollPositionUseCase.save; each resume stores the value, sets
 * label's sign bit and calls save with null and itself.
 */
package app.coroutine.blocks;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.dispatch2.SaveEditionScrollPositionUseCase;

public final class SuspendVContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final SaveEditionScrollPositionUseCase owner;

    public SuspendVContinuation(SaveEditionScrollPositionUseCase saveEditionScrollPositionUseCase, ContinuationImpl continuation) {
        // The parent continuation is handed to ContinuationImpl, which resumes it once this step
        // ends with a value.
        super(continuation);
        this.owner = saveEditionScrollPositionUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.save(null, this);
    }
}
