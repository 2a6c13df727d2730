/*
 * Continuation frame for MultiCaseCollector.emit that keeps the resumed value and a label between
 * suspensions.
 */
package app.content;

import app.sync.MultiCaseCollector;

public final class EmitContinuation extends ff1.c_2 {
    public Object result;
    public int label;
    public final MultiCaseCollector collector;

    public EmitContinuation(MultiCaseCollector multiCaseCollector, df1.a_2 completion) {
        super(completion);
        this.collector = multiCaseCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label, then re-enters emit with this frame and a null value
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
