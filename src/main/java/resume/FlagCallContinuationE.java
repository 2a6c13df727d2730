/*
 * Holds the suspended state for ExecutionContext.prefetch. On resumption it records the result,
 * flags label, and calls prefetch again with false and itself.
 */
package resume;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlagCallContinuationE extends ContinuationImpl {
    public Object result;
    public int label;
    public final ExecutionContext context;

    public FlagCallContinuationE(ExecutionContext executionContext, ContinuationImpl completion) {
        super(completion);
        this.context = executionContext;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.context.prefetch(false, this);
    }
}
