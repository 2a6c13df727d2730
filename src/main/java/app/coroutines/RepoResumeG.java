/*
 * Holds a PreparedData entry and a saved ScheduleController for ScheduleController.findEntry
 * across suspensions. invokeSuspend stores the result and re-enters findEntry with a null argument
 * and this continuation.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoResumeG extends ContinuationImpl {
    public PreparedData entry;
    public ScheduleController savedRepository;
    public final ScheduleController repository;
    public int resumeFlags;
    public Object result;

    public RepoResumeG(ScheduleController repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the top bit changes.
        resumeFlags |= Integer.MIN_VALUE;
        return repository.findEntry(null, this);
    }
}
