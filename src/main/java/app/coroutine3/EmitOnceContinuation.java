/*
 * Continuation for EventFlowCollector.emit: invokeSuspend saves the result, sets the label's sign
 * bit and calls emit again with a null value and this object. Its completion is typed df1.a_2
 * rather than ff1.c_2.
 */
package app.coroutine3;

import app.events.EventFlowCollector;

public final class EmitOnceContinuation extends ff1.c_2 {
    public Object result;
    public int resumeLabel;

    public EmitOnceContinuation(final EventFlowCollector collector, df1.a_2 completion) {
        super(completion);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit tells the suspend function that it is being resumed
        this.resumeLabel |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }

    public final EventFlowCollector collector;
}
