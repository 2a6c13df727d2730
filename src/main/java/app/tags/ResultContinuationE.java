/*
 * Holds the resume state of TagArticlesRemoteMediator.initialize, with L$0 keeping a List across a
 * suspension. invokeSuspend records the result, sets the sign bit of label and calls initialize
 * again with this continuation.
 */
package app.tags;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationE extends ContinuationImpl {
    public List L$0;
    public Object result;
    public int label;
    public final TagArticlesRemoteMediator this$0;

    public ResultContinuationE(TagArticlesRemoteMediator tagArticlesRemoteMediator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = tagArticlesRemoteMediator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.initialize(this);
    }
}
