/*
 * Suspension state for ScheduleController.prepareEntry, holding a PreparedData entry.
 * invokeSuspend saves the resumed result and calls prepareEntry again with a null argument and
 * this object.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoResumeP extends ContinuationImpl {
    public PreparedData entry;
    public Object result;
    public final ScheduleController repository;
    public int resumeFlags;

    public RepoResumeP(ScheduleController repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set and the other bits are unchanged.
        resumeFlags |= Integer.MIN_VALUE;
        return repository.prepareEntry(null, this);
    }
}
