package app.coroutine8;

import app.continuation2.CoroutineContinuation;

/**
 * Continuation of a suspending {@link SuspendStep} call.
 */
public final class SuspendContinuation extends CoroutineContinuation {

    // Step whose suspending call is resumed
    public final SuspendStep step;

    // Result of the coroutine
    public Object result;

    // Label for the state machine
    public int label;

    /**
     * Creates the continuation for the given step.
     *
     * @param step         Step function for the coroutine
     * @param continuation Calling continuation
     */
    public SuspendContinuation(SuspendStep step, CoroutineContinuation continuation) {
        super(continuation);
        this.step = step;
    }

    /**
     * Stores the result, marks the label as resumed and calls the step again.
     *
     * @param result Result of the coroutine
     * @return Result of the step function call
     */
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit as the resumed marker the step checks; the lower bits keep the state
        // number.
        this.label |= Integer.MIN_VALUE;
        // The step is re-entered with this continuation, so it reads result and label from here.
        return step.run(null, this);
    }
}
