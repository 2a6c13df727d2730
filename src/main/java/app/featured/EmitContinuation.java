/*
 * Holds the suspended state of ForwardingCollector.emit, including a previous and a current
 * EventDetailResult, so both survive a suspension. invokeSuspend stores the incoming result and
 * calls emit again with this frame.
 */
package app.featured;

import app.collections3.ForwardingCollector;

import app.event.EventDetailResult;

public final class EmitContinuation extends af1.c_2 {
    public ni1.j_2 collector;
    public EventDetailResult current;
    public final ForwardingCollector flow;
    public int index;
    public int label;
    public EventDetailResult previous;
    public Object result;

    public EmitContinuation(ForwardingCollector forwardingCollector, ye1.a_2 continuation) {
        super(continuation);
        this.flow = forwardingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
