/*
 * Suspension frame for StateTransformCollector.emit that holds one CymeDexResult besides the
 * collector and index. Resuming saves the incoming result and calls emit again with this frame.
 */
package app.featured;

import app.event.CymeDexResult;

public final class EmitStateContinuation extends af1.c_2 {
    public ni1.j_2 collector;
    public final StateTransformCollector flow;
    public int index;
    public int label;
    public CymeDexResult state;
    public Object result;

    public EmitStateContinuation(StateTransformCollector stateTransformCollector, ye1.a_2 continuation) {
        super(continuation);
        this.flow = stateTransformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
