/*
 * Resume frame for ScheduleController.readResult. key and savedResult survive suspension in its
 * fields, and invokeSuspend hands this object back to readResult together with two null arguments.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepoResumeN extends ContinuationImpl {
    public Object result;
    public Object savedResult;
    public final ScheduleController repository;
    public int resumeFlags;
    public String key;

    public RepoResumeN(ScheduleController repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is added.
        resumeFlags |= Integer.MIN_VALUE;
        return repository.readResult(null, null, this);
    }
}
