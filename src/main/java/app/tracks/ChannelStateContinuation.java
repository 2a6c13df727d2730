/*
 * Resume state for Interpreter.resolve. Unlike the runStartup state, it stores the delivered value
 * in outcome before re-entering resolve with this object.
 */
package app.tracks;

import app.startup.Interpreter;

public final class ChannelStateContinuation extends coroutines.ContinuationBase {
    public Object outcome;
    /**
     * State 6 reads as -2147483642 once the sign bit is set below; the low 31 bits keep 6.
     */
    public int label;
    public final Interpreter this$0;

    public ChannelStateContinuation(Interpreter interpreter, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = interpreter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.outcome = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.resolve(this);
    }
}
