/*
 * Keeps the resumed result and the state label for a suspended emit on a ChainedFlowOperator. When
 * resumed, it re-enters emit and passes itself.
 */
package app.layout;

public final class EmitContinuation extends af1.c_2 {
    public Object result;
    public int label;
    public final ChainedFlowOperator emitter;

    public EmitContinuation(ChainedFlowOperator emitter, ye1.a_2 completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Stored before re-entering emit, so the resumed call can read it from this object.
        this.result = result;
        // Marks the call as a resumption of the suspended emit
        label |= 0x80000000;
        return emitter.emit(null, this);
    }
}
