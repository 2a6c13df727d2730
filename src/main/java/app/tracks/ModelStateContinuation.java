/*
 * Holds the resume state of ArticleDetailByUrlUseCase.fetchDetail and calls that method again,
 * with itself as the continuation, whenever the suspended call delivers a value.
 */
package app.tracks;

import articledetail.ArticleDetailByUrlUseCase;

public final class ModelStateContinuation extends coroutines.ContinuationBase {
    public Object result;
    /**
     * After the OR below, state 1 becomes -2147483647; its low 31 bits still read 1.
     */
    public int label;
    public final ArticleDetailByUrlUseCase this$0;

    public ModelStateContinuation(ArticleDetailByUrlUseCase articleDetailByUrlUseCase, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = articleDetailByUrlUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchDetail(null, this);
    }
}
