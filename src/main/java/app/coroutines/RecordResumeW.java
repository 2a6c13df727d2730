/*
 * Keeps a PreparedSchedule for TaggedHolder.resolveResult while it is suspended. invokeSuspend
 * records the result and re-enters resolveResult with a null argument and this object.
 */
package app.coroutines;

import app.frequency.TaggedHolder;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RecordResumeW extends ContinuationImpl {
    public Object result;
    public final TaggedHolder repository;
    public int resumeFlags;
    public PreparedSchedule schedule;

    public RecordResumeW(TaggedHolder repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit changes.
        resumeFlags |= Integer.MIN_VALUE;
        return repository.resolveResult(null, this);
    }
}
