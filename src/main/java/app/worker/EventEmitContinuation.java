/*
 * Holds the state of one suspended EventCollector.emit call, keeping a FlowStateHolder in state.
 * On resumption it records the value, sets label's top bit and calls emit(null, this).
 */
package app.worker;

import app.events3.EventCollector;
import flow.FlowStateHolder;

public final class EventEmitContinuation extends af1.c_2 {
    public final EventCollector owner;
    public FlowStateHolder state;
    public int label;
    public Object result;

    public EventEmitContinuation(EventCollector eventCollector, ye1.a_2 continuation) {
        super(continuation);
        this.owner = eventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.emit(null, this);
    }
}
