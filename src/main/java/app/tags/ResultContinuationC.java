/*
 * Holds the resume state of TagPagingSource.loadPage, with I$0 keeping an int across a suspension.
 * invokeSuspend records the result, sets the sign bit of label and calls loadPage again.
 */
package app.tags;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationC extends ContinuationImpl {
    public int I$0;
    public Object result;
    public int label;
    public final TagPagingSource this$0;

    public ResultContinuationC(TagPagingSource tagPagingSource, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tagPagingSource;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPage(null, this);
    }
}
