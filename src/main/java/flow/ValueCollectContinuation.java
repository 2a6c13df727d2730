/*
 * Stores the suspended state of Arrangement.arrange, including the collector and a pending value,
 * and resumes by calling arrange again with itself.
 */
package flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class ValueCollectContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final Arrangement arrangement;
    public FlowCollector collector;
    public Object value;

    public ValueCollectContinuation(Arrangement arrangement, Continuation completion) {
        super(completion);
        this.arrangement = arrangement;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit before arrange runs distinguishes this resumption from a first
        // call.
        this.label |= Integer.MIN_VALUE;
        return arrangement.arrange(null, this);
    }
}
