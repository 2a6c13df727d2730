/*
 * Resumes the static TaggedHandler.syncStory with the owner, false, two nulls and this frame. The
 * resumed value is saved in result, and the sign bit of labelBits marks the call as a resume.
 */
package app.articles;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.dispatch12.TaggedHandler;

/**
 * Suspend state for TaggedHandler.syncStory.
 */
public final class ValueContinuation extends ContinuationImpl {
    public final TaggedHandler owner;
    public Object result;
    public int labelBits;

    public ValueContinuation(TaggedHandler owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.labelBits |= Integer.MIN_VALUE;
        return TaggedHandler.syncStory(owner, false, null, null, this);
    }
}
