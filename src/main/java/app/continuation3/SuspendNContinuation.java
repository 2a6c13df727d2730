/*
 * Resume state for ApiService.execute, re-entered with this object after result is stored and
 * label's sign bit is set.
 */
package app.continuation3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendNContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final ApiService owner;

    public SuspendNContinuation(ApiService apiService, ContinuationImpl continuation) {
        super(continuation);
        this.owner = apiService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resumed value is kept here for execute to read.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(this);
    }
}
