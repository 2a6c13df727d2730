/*
 * Keeps the suspended state of StateTransformCollector.emit (a collector, an index and the label)
 * and re-enters emit with itself when resumed.
 */
package app.featured;

public final class EmitCollectorContinuation extends af1.c_2 {
    public ni1.j_2 collector;
    public final StateTransformCollector flow;
    public int index;
    public int label;
    public Object result;

    public EmitCollectorContinuation(StateTransformCollector stateTransformCollector, ye1.a_2 continuation) {
        super(continuation);
        this.flow = stateTransformCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this frame as being resumed, so emit can tell it apart from a
        // fresh call and reuse it.
        this.label |= Integer.MIN_VALUE;
        return this.flow.emit(null, this);
    }
}
