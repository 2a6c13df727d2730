/*
 * Suspension frame for PlaybackCaption.readChunk that carries the source, a t channel, a boxed
 * content length, a charset, and a byte buffer with its offset and count. On resume it sets
 * label's sign bit and re-enters readChunk with five nulls and this frame.
 */
package app.http2;

import app.continuation2.CoroutineContinuation;
import java.nio.charset.Charset;
import kotlin.coroutines.Continuation;

public final class ReadChunkContinuation extends CoroutineContinuation {
    public Object source;
    public io.ktor.utils.io.t channel;
    public Long contentLength;
    public Charset charset;
    public byte[] buffer;
    public int offset;
    public int count;
    public Object result;
    public int label;

    public ReadChunkContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PlaybackCaption.readChunk(null, null, null, null, null, this);
    }
}
