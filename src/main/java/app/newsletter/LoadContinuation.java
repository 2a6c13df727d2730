/*
 * Suspend-state holder that resumes by calling handleTimeout on the collector it was created for.
 */
package app.newsletter;

import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;
import app.dispatch25.MultiCollector;

public final class LoadContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final MultiCollector flow;

    public LoadContinuation(MultiCollector multiCollector, Continuation continuation) {
        super(continuation);
        this.flow = multiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Sets the sign bit of label before re-entry, so handleTimeout reuses this state instead
        // of starting over.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.handleTimeout(false, this);
    }
}
