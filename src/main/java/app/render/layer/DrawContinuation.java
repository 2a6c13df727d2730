/*
 * Keeps the suspended state of EngineParams.draw: the request, its options, components, a
 * ChainHandler, an EngineParams reference and an untyped value. On resume it calls draw on the
 * final outer reference with itself as the continuation.
 */
package app.render.layer;

import app.continuation2.CoroutineContinuation;

import imaging.ChainHandler;
import imaging.Components;
import request.ImageRequest;
import request.RequestOptions;

public final class DrawContinuation extends CoroutineContinuation {
    public ImageRequest target;
    public Components source;
    public Object value;
    public ChainHandler layer;
    public EngineParams owner;
    public final EngineParams outer;
    public Object result;
    public RequestOptions frame;
    public int flags;
    public int stateBits;

    public DrawContinuation(EngineParams frameJob, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = frameJob;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into flags here, not stateBits, which this method leaves untouched.
        this.flags |= Integer.MIN_VALUE;
        return this.outer.draw(null, null, null, null, null, this);
    }
}
