/*
 * Resume state for StepRunner.execute: it keeps the resumed value and a CounterState slot, marks
 * state with its top bit, then calls execute again with a null first argument and itself.
 */
package app.prefetch2;

import steps.StepRunner;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuationF extends ContinuationImpl {
    public CounterState counterState;
    public Object result;
    public final StepRunner source;
    public int state;

    public ResultContinuationF(StepRunner stepRunner, ContinuationImpl continuation) {
        super(continuation);
        this.source = stepRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.source.execute(null, this);
    }
}
