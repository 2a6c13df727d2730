/*
 * Resumption state for SerializingEmitter.emit. invokeSuspend records the result, sets the sign
 * bit of label and calls emit again with this object.
 */
package app.serialization3;

import app.continuation2.CoroutineContinuation;

import app.continuation2.SuspendContinuation;

public final class EmitContinuation extends CoroutineContinuation {
    public final SerializingEmitter owner;
    public Object value;
    public Object result;
    public int label;

    public EmitContinuation(SerializingEmitter owner, SuspendContinuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Same Kotlin resumption flag on label as the other continuations in this package.
        this.label |= Integer.MIN_VALUE;

        return this.owner.emit(null, this);
    }
}
