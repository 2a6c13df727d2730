/*
 * Suspension frame for ChunkReader.readChunk. It keeps the pooled buffer, channel, sink and
 * selection state between suspensions. invokeSuspend stores the resumed value, sets the sign bit
 * of label and calls readChunk again with this frame; that call may throw IOException.
 */
package app.io;

import app.continuation2.CoroutineContinuation;
import app.pool.PooledBuffer;
import app.text.Position;

import kotlin.coroutines.Continuation;

import io.ktor.utils.io.t;

import java.io.IOException;

public final class ReadChunkContinuation extends CoroutineContinuation {
    public PooledBuffer buffer;
    public t channel;
    public int label;
    public Object result;
    public Position sink;
    public ArticleSelections state;

    public ReadChunkContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) throws IOException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ChunkReader.readChunk(null, null, null, this);
    }
}
