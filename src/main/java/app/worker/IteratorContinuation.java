/*
 * Holds the state of one suspended handleAll call on its owning connector. Its iterator and cursor
 * fields are carried into the next handleAll(null, this) call, because resumption always passes
 * this same object back.
 */
package app.worker;

import java.util.Iterator;

public final class IteratorContinuation extends af1.c_2 {
    public PreviewLambdas cursor;
    public Iterator iterator;
    public final ConvivaConnector owner;
    public Object result;
    public int label;

    public IteratorContinuation(ConvivaConnector convivaConnector, af1.c_2 continuation) {
        super(continuation);
        this.owner = convivaConnector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.handleAll(null, this);
    }
}
