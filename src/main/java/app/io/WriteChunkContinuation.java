/*
 * Suspension frame for AudioRelationLoader.writeChunk that holds the pooled buffer. invokeSuspend
 * records the resumed result, sets the sign bit of label and re-enters writeChunk, which may throw
 * IOException.
 */
package app.io;

import app.continuation2.CoroutineContinuation;
import app.pool.PooledBuffer;

import kotlin.coroutines.Continuation;

import java.io.IOException;

public final class WriteChunkContinuation extends CoroutineContinuation {
    public PooledBuffer buffer;
    public int label;
    public Object result;

    public WriteChunkContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AudioRelationLoader.writeChunk(null, this);
    }
}
