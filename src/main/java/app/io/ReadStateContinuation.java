/*
 * Suspension frame for AudioRelationLoader.readState that keeps the state source across
 * suspensions. invokeSuspend stores the resumed value, sets the sign bit of label and calls
 * readState again with this frame.
 */
package app.io;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import sources.StateSource;

public final class ReadStateContinuation extends CoroutineContinuation {
    public int label;
    public Object result;
    public StateSource source;

    public ReadStateContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioRelationLoader.readState(null, null, this);
    }
}
