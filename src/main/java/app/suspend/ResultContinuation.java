/*
 * Frame for TaggedHolder.process that keeps a pending name and timestamp across a suspension.
 * Resuming stores the value, sets the sign bit of labelBits and calls process with null and
 * itself, returning its result unchanged.
 */
package app.suspend;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import anr.TaggedHolder;

/** Suspend state for TaggedHolder.process. */
public final class ResultContinuation extends ContinuationImpl {
    public final TaggedHolder owner;
    public String pendingName;
    public long pendingTimestamp;
    public Object result;
    public int labelBits;

    public ResultContinuation(TaggedHolder owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return owner.process(null, this);
    }
}
