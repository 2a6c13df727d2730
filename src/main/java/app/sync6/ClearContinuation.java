/*
 * Saved state for a suspended ArticleSelections.clearSelections call: label tracks progress, and
 * result receives the resumption value.
 */
package app.sync6;

import app.continuation2.CoroutineContinuation;

public final class ClearContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public final ArticleSelections outer;

    public ClearContinuation(ArticleSelections articleSelections, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.outer = articleSelections;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, then re-enters clearSelections with null as its first
        // argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        return this.outer.clearSelections(null, this);
    }
}
