/*
 * Continuation frame for a suspending call into MultiFlowCollector.emit, keeping the last resume
 * result and a label word.
 */
package app.tasks4;

import app.collect.MultiFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final MultiFlowCollector collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(MultiFlowCollector collector, Continuation continuation) {
        this.collector = collector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the label's top bit follows the Kotlin continuation convention for marking a
        // resumed call before emit is re-entered with this frame.
        this.label |= 0x80000000;
        Object object = collector.emit((Object)null, (Continuation)this);
        return object;
    }
}
