/*
 * Holds the suspended state of EventCollector.emit. On resume it records the result and calls
 * owner.emit again with itself, passing null as the value, so emit picks up from the saved label.
 */
package app.home.tabs;

import app.continuation2.CoroutineContinuation;

import app.events3.EventCollector;

import kotlin.coroutines.Continuation;

public final class FlowCollectorContinuation
extends CoroutineContinuation {
    public Object result;
    public int label;
    public final EventCollector owner;

    public FlowCollectorContinuation(EventCollector eventCollector, Continuation continuation) {
        this.owner = eventCollector;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed for the suspend state machine.
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
