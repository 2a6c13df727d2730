/*
 * Continuation state for a suspending AttachmentUtils.readResponseBody call, holding the last
 * resume result, a saved TypeInfo and channel, and a state word.
 */
package app.io2;

import app.attachments.AttachmentUtils;
import app.continuation2.CoroutineContinuation;
import app.typeinfo.TypeInfo;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.t;

public final class ExecutionContinuation extends CoroutineContinuation {

    public Object result;

    public TypeInfo context;
    public t channel;

    public int state;

    public ExecutionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of state before readResponseBody is re-entered with null arguments and
        // this continuation.
        this.state |= Integer.MIN_VALUE;
        return AttachmentUtils.readResponseBody(null, null, null, null, this);
    }
}
