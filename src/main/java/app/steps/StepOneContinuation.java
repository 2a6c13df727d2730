/*
 * Resume state for StepRunner.runStepOne, keeping two saved ints, the last result and the resume
 * label between suspensions.
 */
package app.steps;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepOneContinuation extends ContinuationImpl {
    public int savedInt;
    public int otherSavedInt;
    public Object result;
    public int label;
    public final StepRunner runner;

    public StepOneContinuation(StepRunner stepRunner, Continuation continuation) {
        super(continuation);
        this.runner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that the call resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        // Calling runStepOne with this object continues its state machine, and the return goes
        // directly back to the resumer.
        return this.runner.runStepOne(this);
    }
}
