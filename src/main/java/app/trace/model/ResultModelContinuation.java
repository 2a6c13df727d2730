/*
 * Keeps the suspended state of the static ActionCallback.resolveRequest: a second owner reference,
 * the schedule request and a text value.
 */
package app.trace.model;

import app.callback.ActionCallback;
import app.continuation2.CoroutineContinuation;
import automation.ScheduleRequest;
import kotlin.coroutines.Continuation;

public final class ResultModelContinuation extends CoroutineContinuation {

    public final ActionCallback owner;

    public Object result;

    public ActionCallback savedOwner;

    public ScheduleRequest request;

    public String text;

    public int stateBits;

    public ResultModelContinuation(ActionCallback callback, Continuation continuation) {
        super(continuation);
        this.owner = callback;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of stateBits, then re-enters resolveRequest with the owner, null
        // for the request and this object as the continuation.
        this.stateBits |= Integer.MIN_VALUE;
        return ActionCallback.resolveRequest(this.owner, null, this);
    }
}
