/*
 * Keeps the suspended state of AudioModeButtons.proceed: the current item, a LayerProcessor and
 * the last result. On resume it calls proceed again with itself as the continuation.
 */
package app.render.layer;

import app.continuation2.CoroutineContinuation;

import app.core4.AudioModeButtons;

public final class ApplyContinuation extends CoroutineContinuation {
    public AudioModeButtons item;
    public final AudioModeButtons outer;
    public LayerProcessor processor;
    public Object result;
    public int stateBits;

    public ApplyContinuation(AudioModeButtons context, CoroutineContinuation continuation) {
        super(continuation);
        this.outer = context;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Integer.MIN_VALUE sets just the sign bit; lower bits are preserved.
        this.stateBits |= Integer.MIN_VALUE;
        return this.outer.proceed(null, this);
    }
}
