/*
 * Holds the state of a suspending load on ArticleSelections. On resume, invokeSuspend stores the
 * resumed value in result, sets the sign bit of label, and calls owner.load again, passing this
 * same continuation object.
 */
package app.continuation5;

import app.continuation2.CoroutineContinuation;

public final class ResultContinuation extends CoroutineContinuation {

    public final ArticleSelections owner;
    public Object result;
    public int label;

    public ResultContinuation(ArticleSelections articleSelections, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = articleSelections;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
