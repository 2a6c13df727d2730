/*
 * Keeps the suspended state of the static ActionCallback.resolveText, a second owner reference and
 * a text value.
 */
package app.trace.model;

import app.callback.ActionCallback;
import app.continuation2.CoroutineContinuation;
import kotlin.coroutines.Continuation;

public final class ResultStringContinuation extends CoroutineContinuation {

    public final ActionCallback owner;

    public Object result;

    public ActionCallback savedOwner;

    public String text;

    public int stateBits;

    public ResultStringContinuation(ActionCallback callback, Continuation continuation) {
        super(continuation);
        this.owner = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, then calls back into resolveText with the owner,
        // null for the text and this object.
        this.stateBits |= Integer.MIN_VALUE;
        return ActionCallback.resolveText(this.owner, null, this);
    }
}
