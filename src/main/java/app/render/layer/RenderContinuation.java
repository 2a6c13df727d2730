/*
 * Keeps the suspended state of EngineParams.render: the request, its options, components, a
 * ChainHandler, an AudioRelationLoader, an EngineParams slot and an untyped value. On resume it
 * calls the static render with outer and itself, passing null for the other six arguments.
 */
package app.render.layer;

import app.continuation2.CoroutineContinuation;

import fetch.AudioRelationLoader;
import imaging.ChainHandler;
import imaging.Components;
import request.ImageRequest;
import request.RequestOptions;

public final class RenderContinuation extends CoroutineContinuation {
    public ImageRequest target;
    public Components source;
    public Object value;
    public AudioRelationLoader config;
    public ChainHandler layer;
    public EngineParams owner;
    public final EngineParams outer;
    public Object result;
    public RequestOptions frame;
    public int flags;
    public int stateBits;

    public RenderContinuation(EngineParams frameJob, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = frameJob;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into flags here, not stateBits, which this method leaves untouched.
        this.flags |= Integer.MIN_VALUE;
        return EngineParams.render(this.outer, null, null, null, null, null, null, this);
    }
}
