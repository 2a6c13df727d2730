/*
 * Carries an AudioPlayerAction's emit state across a suspension; resuming stores the result in
 * value, ORs Integer.MIN_VALUE into label so its step number stays in the low bits, and calls emit
 * again with null instead of an element.
 */
package app.coroutine;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitterState extends ContinuationImpl {
    public int label;
    public final AudioPlayerAction this_;
    public Object value;

    public EmitterState(AudioPlayerAction flowCollector, Continuation continuation) {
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
