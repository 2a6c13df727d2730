/*
 * Resumes a NavigationEventCollector's emit. The resumed value is stored, label gains its sign bit
 * without losing its low bits, and emit is called with null and itself.
 */
package app.navigation4;

import app.dispatch16.NavigationEventCollector;

public final class EmitContinuation4 extends ff1.c_2 {
    public final NavigationEventCollector collector;
    public int label;
    public Object result;

    public EmitContinuation4(NavigationEventCollector navigationEventCollector, df1.a_2 continuation) {
        super(continuation);
        this.collector = navigationEventCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
