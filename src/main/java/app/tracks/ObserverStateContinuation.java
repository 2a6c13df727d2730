/*
 * Resume state for BookinfoBodyItemContent.collectItems. It saves a ValueStream across the
 * suspension and re-enters collectItems, which takes only a continuation, with this object.
 */
package app.tracks;

import bookinfo.BookinfoBodyItemContent;
import flow.ValueStream;

public final class ObserverStateContinuation extends coroutines.ContinuationBase {
    /**
     * Null until collectItems stores it, as nothing in this class assigns it.
     */
    public ValueStream stream;
    public Object result;
    public int label;
    public final BookinfoBodyItemContent this$0;

    public ObserverStateContinuation(BookinfoBodyItemContent bookinfoBodyItemContent, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = bookinfoBodyItemContent;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collectItems(this);
    }
}
