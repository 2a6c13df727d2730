/*
 * Continuation for FlowFilter.emit: on resume it keeps the delivered result, flags the label and
 * calls emit again with itself so the suspended emission continues.
 */
package app.pdfviewer.compose;

public final class EmitContinuation extends ff1.c_2 {
    public Object result;
    public int labelBits;
    public final FlowFilter owner;

    public EmitContinuation(FlowFilter flowFilter, df1.a_2 continuation) {
        super(continuation);
        this.owner = flowFilter;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks the call as resumed
        this.labelBits |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
