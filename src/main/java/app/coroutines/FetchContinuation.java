/*
 * Saved state for a suspended ScheduleController.loadState call: the controller it resumes, a
 * label, a result slot and a BackoffCalculator step.
 */
package app.coroutines;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public ScheduleController controller;
    public int label;
    public final ScheduleController repo;
    public BackoffCalculator step;
    public Object result;

    public FetchContinuation(ScheduleController scheduleController, ContinuationImpl continuation) {
        super(continuation);
        this.repo = scheduleController;
    }

    /**
     * Records the resume value, sets the top bit of label, and calls repo.loadState with a null
     * argument and this object as its continuation.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.loadState(null, this);
    }
}
