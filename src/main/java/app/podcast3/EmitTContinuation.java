/*
 * Resume state for emit on a held ItemCollector. Each resume stores obj, sets label's sign bit and
 * returns emit(null, this) unwrapped.
 */
package app.podcast3;

public final class EmitTContinuation extends ff1.c_2 {
    public final ItemCollector collector;
    public int label;
    public Object result;

    public EmitTContinuation(ItemCollector collector, df1.a_2 continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
