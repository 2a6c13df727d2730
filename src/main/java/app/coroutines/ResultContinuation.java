/*
 * Resumption point for RecordBuilder.buildSummary, keeping only the owner, a label and the resume
 * value.
 */
package app.coroutines;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public int label;
    public final RecordBuilder owner;
    public Object result;

    public ResultContinuation(RecordBuilder recordBuilder, ContinuationImpl continuation) {
        super(continuation);
        this.owner = recordBuilder;
    }

    /**
     * Saves the resume value, sets the top bit of label, then re-enters buildSummary with null
     * arguments. A COROUTINE_SUSPENDED marker passes through unchanged; any other value is wrapped
     * in bf1.t before it is returned.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object buildSummary = RecordBuilder.buildSummary(this.owner, null, null, this);
        return buildSummary == CoroutineSingletons.COROUTINE_SUSPENDED ? buildSummary : new bf1.t(buildSummary);
    }
}
