/*
 * Resumption state for JsonConverter.deserialize. It stores the resumed result and calls
 * deserialize again with itself as the continuation.
 */
package app.serialization3;

import app.continuation2.CoroutineContinuation;

// Coroutine continuation used for suspend-state handling and resumption.
public final class ResultContinuation extends CoroutineContinuation {
    public final JsonConverter owner;
    public Object result;
    public int label;

    public ResultContinuation(JsonConverter owner, CoroutineContinuation completion) {
        super(completion);

        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Follows the Kotlin convention of marking a resumed call in the sign bit of label.
        this.label |= Integer.MIN_VALUE;

        return this.owner.deserialize(null, null, null, this);
    }
}
