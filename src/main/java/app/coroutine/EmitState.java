/*
 * Suspension frame for AudioPlayerAction.emit: invokeSuspend stores the resumed value, sets the
 * sign bit of label while keeping its low bits, so 1 becomes 0x80000001, and re-enters emit with a
 * null value and this frame.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitState extends ContinuationImpl {
    public int label;
    public final AudioPlayerAction this_;
    public Object value;

    public EmitState(AudioPlayerAction flowCollector, Continuation continuation) {
        super(continuation);
        this.this_ = flowCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this_.emit(null, this);
    }
}
