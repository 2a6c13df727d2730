/*
 * Holds the suspension state for ArticleErrorChecker.checkError, with an SdkError slot in L$0, the
 * resumed value and a state word. On resumption it stores the value and re-enters checkError with
 * a null argument, so checkError must read its progress from this object.
 */
package article;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import sdkerror.SdkError;

public final class DelegatingContinuation extends ContinuationImpl {
    public SdkError L$0;
    public Object result;
    public int resultState;
    public final ArticleErrorChecker this$0;

    public DelegatingContinuation(ArticleErrorChecker articleErrorChecker, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = articleErrorChecker;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks this call as a resumption
        this.resultState |= Integer.MIN_VALUE;
        return this.this$0.checkError(null, this);
    }
}
