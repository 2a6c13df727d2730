/*
 * Continuation frame for ActionCollector.dispatchToActivity. Across suspensions it keeps the
 * resumed value, a label, an iterator and the PermissionManager currently in progress.
 */
package app.coroutines2;

import app.coroutines.ActionCollector;

import java.util.Iterator;

public final class IteratorContinuation extends ff1.c_2 {
    public final ActionCollector collector;
    public Object result;
    public Iterator iterator;
    public PermissionManager current;
    public int label;

    public IteratorContinuation(ActionCollector actionCollector, df1.a_2 completion) {
        super(completion);
        this.collector = actionCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering dispatchToActivity with this frame and a
        // null argument.
        this.label |= Integer.MIN_VALUE;
        return this.collector.dispatchToActivity(null, this);
    }
}
