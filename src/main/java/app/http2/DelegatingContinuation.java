/*
 * Suspension frame for ArticleSelections.close: it keeps only the result and label, and
 * invokeSuspend re-enters close on the stored owner with this frame after setting label's sign
 * bit.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;

public final class DelegatingContinuation extends CoroutineContinuation {
    public Object result;
    public int label;
    public final ArticleSelections owner;

    public DelegatingContinuation(ArticleSelections okHttpProtocol, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = okHttpProtocol;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.close(this);
    }
}
