/*
 * Holds a ScheduleRun, an AbstractHolder entry and a saved ScheduleController for
 * ScheduleController.resolveRun across suspensions. invokeSuspend stores the result and calls
 * resolveRun again with a null argument and itself.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoResumeI extends ContinuationImpl {
    public ScheduleRun run;
    public final ScheduleController repository;
    public int resumeFlags;
    public ScheduleController savedRepository;
    public Object result;
    public AbstractHolder entry;

    public RepoResumeI(ScheduleController repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= Integer.MIN_VALUE;
        return repository.resolveRun(null, this);
    }
}
