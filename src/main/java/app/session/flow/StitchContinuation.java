/*
 * Saves the state of a suspended CardImageStyle.stitch call, its ActionRunnable and resume label,
 * so the call can resume.
 */
package app.session.flow;

import app.continuation2.CoroutineContinuation;

import disposition.ActionRunnable;

import kotlin.coroutines.Continuation;

public final class StitchContinuation extends CoroutineContinuation {
    public ActionRunnable action;
    public Object result;
    public int label;

    public StitchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; stitch gets only nulls plus this object.
        this.label |= Integer.MIN_VALUE;
        return CardImageStyle.stitch(null, null, null, null, null, null, null, this);
    }
}
