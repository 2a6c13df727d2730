/*
 * Resume state for StepRunner.runStepTwo; unlike the step one state it saves only the last result
 * and the label.
 */
package app.steps;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepTwoContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final StepRunner runner;

    public StepTwoContinuation(StepRunner stepRunner, Continuation continuation) {
        super(continuation);
        this.runner = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks that the call resumes from this continuation
        this.label |= Integer.MIN_VALUE;
        StepRunner stepRunner = this.runner;
        // Re-enters runStepTwo with this object; its result, which may be a suspension marker, is
        // returned unchanged.
        return stepRunner.runStepTwo(null, null, null, this);
    }
}
