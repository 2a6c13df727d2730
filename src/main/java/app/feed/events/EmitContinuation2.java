/*
 * Continuation that lets FilteringCollector.emit suspend and later resume: it stores the resumed
 * result and re-enters emit with itself.
 */
package app.feed.events;

import app.article.ui3.FilteringCollector;

public final class EmitContinuation2 extends ff1.c_2 {
    public int label;
    public Object result;
    public final FilteringCollector collector;

    public EmitContinuation2(FilteringCollector filteringCollector, df1.a_2 continuation) {
        super(continuation);
        this.collector = filteringCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed so emit picks up its saved state
        this.label |= Integer.MIN_VALUE;
        // Null is passed as the value because the resumed emit takes its progress from this
        // object's label and result, not from the argument.
        return this.collector.emit(null, this);
    }
}
