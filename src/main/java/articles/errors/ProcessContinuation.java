/*
 * Resumes a suspended report call on ArticleErrorReporter. invokeSuspend stores the result, sets
 * the sign bit of label and calls report again with null and itself. The exception field is not
 * written here.
 */
package articles.errors;

import sdk.error.SdkBaseException;

import app.continuation2.CoroutineContinuation;

// Continuation class that wraps the coroutine so suspension functions can run.
public final class ProcessContinuation extends CoroutineContinuation {
    public SdkBaseException exception;
    public Object result;
    public int label;
    public final ArticleErrorReporter owner;

    public ProcessContinuation(ArticleErrorReporter owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.report(null, this);
    }

}
