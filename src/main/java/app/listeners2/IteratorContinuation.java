/*
 * Resume state for ArticleFragment.iterateEntries. invokeSuspend stores the resumed value in v,
 * sets the sign bit of label and calls iterateEntries again with null and this object; the
 * iterator, entry and timedEventsSource fields are not touched here.
 */
package app.listeners2;

import app.analytics4.EventDispatch;
import app.timedevents.TimedEventsSource;

import java.util.Iterator;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IteratorContinuation extends ContinuationImpl {
    public EventDispatch entry;
    public Iterator iterator;
    public int label;
    public final ArticleFragment owner;
    public TimedEventsSource timedEventsSource;
    public Object v;

    public IteratorContinuation(ArticleFragment owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.v = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.iterateEntries(null, this);
    }
}
