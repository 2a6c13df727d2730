/*
 * Saved state for LoadingDataHolder.processRequest. Resuming stores the outcome, sets the label's
 * sign bit and re-enters processRequest with null and this continuation.
 */
package resume;

import app.list.LoadingDataHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class NullableCallContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * The holder whose processRequest is re-entered; set once at construction.
     */
    public final LoadingDataHolder holder;

    public NullableCallContinuation(LoadingDataHolder holder, ContinuationImpl completion) {
        super(completion);
        this.holder = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.holder.processRequest(null, this);
    }
}
