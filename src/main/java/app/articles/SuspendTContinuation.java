/*
 * Frame for BookmarkRepository.loadValue that keeps a ValueFactory across a suspension. Resuming
 * records the value, sets the sign bit of labelBits and calls loadValue with this frame, returning
 * whatever it returns.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.wrap.ValueFactory;

/**
 * Suspend state for BookmarkRepository.loadValue.
 */
public final class SuspendTContinuation extends ContinuationImpl {
    public final BookmarkRepository owner;
    public ValueFactory factory;
    public Object result;
    public int labelBits;

    public SuspendTContinuation(BookmarkRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.loadValue(this);
    }
}
