/*
 * Holds the state for the static ArticleSelections.loadAll. On resume, invokeSuspend stores the
 * resumed value in result, sets the sign bit of label, and calls loadAll with owner and this
 * continuation. The users field is kept alongside that state.
 */
package app.continuation5;

import java.util.List;

import app.continuation2.CoroutineContinuation;

public final class UsersContinuation extends CoroutineContinuation {

    public final ArticleSelections owner;
    public List users;
    public Object result;
    public int label;

    public UsersContinuation(ArticleSelections articleSelections, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = articleSelections;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ArticleSelections.loadAll(this.owner, this);
    }
}
