/*
 * Resume object for a NavigationEventCollector. invokeSuspend keeps the resumed value, sets
 * label's sign bit so the low bits survive, and calls emit on the collector with null and itself.
 */
package app.navigation4;

import app.dispatch16.NavigationEventCollector;

public final class EmitContinuation3 extends ff1.c_2 {
    public final NavigationEventCollector collector;
    public int label;
    public Object result;

    public EmitContinuation3(NavigationEventCollector navigationEventCollector, df1.a_2 continuation) {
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
