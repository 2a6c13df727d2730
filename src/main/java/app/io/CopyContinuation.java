/*
 * Suspension frame for AudioRelationLoader.copy. It keeps reader, writer, offset and target across
 * suspensions. invokeSuspend stores the resumed value, sets the sign bit of label and re-enters
 * copy with this frame.
 */
package app.io;

import app.continuation2.CoroutineContinuation;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.m;
import io.ktor.utils.io.r0_2;

public final class CopyContinuation extends CoroutineContinuation {
    public r0_2 reader;
    public Object result;
    public int label;
    public m writer;
    public long offset;
    public Object target;

    public CopyContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioRelationLoader.copy(null, null, null, null, 0L, this);
    }
}
