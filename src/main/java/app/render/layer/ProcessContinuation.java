/*
 * Keeps the suspended state of EngineParams.process: the current item, a mutable EngineParams slot
 * and the last result. On resume it calls process on the final outer reference with itself as the
 * continuation.
 */
package app.render.layer;

import app.continuation2.CoroutineContinuation;

import app.core4.AudioModeButtons;

public final class ProcessContinuation extends CoroutineContinuation {
    public AudioModeButtons item;
    public EngineParams owner;
    public final EngineParams outer;
    public Object result;
    public int stateBits;

    public ProcessContinuation(EngineParams frameJob, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = frameJob;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets just the sign bit; lower bits are preserved.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.process(null, this);
    }
}
