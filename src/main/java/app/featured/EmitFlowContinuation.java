/*
 * Suspension frame for StateTransformCollector.emit that also carries a previous and a current
 * CymeDexResult. On resumption it records the result, sets the label's sign bit and re-enters emit
 * with itself.
 */
package app.featured;

import app.event.CymeDexResult;

public final class EmitFlowContinuation extends af1.c_2 {
    public ni1.j_2 collector;
    public final StateTransformCollector flow;
    public int index;
    public int label;
    public CymeDexResult previous;
    public CymeDexResult state;
    public Object result;

    public EmitFlowContinuation(StateTransformCollector stateTransformCollector, ye1.a_2 continuation) {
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
