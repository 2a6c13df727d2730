/*
 * Mirrors the response frame but for logRequest: it keeps a message and a step label, and on
 * resume it stores the value, sets label's sign bit and re-enters owner.logRequest with null and
 * itself.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;

public final class ClientRequestContinuation extends CoroutineContinuation {
    public String message;
    public Object result;
    public int label;
    public final ArticleSelections owner;

    public ClientRequestContinuation(ArticleSelections okHttpProtocol, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = okHttpProtocol;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.logRequest(null, this);
    }
}
