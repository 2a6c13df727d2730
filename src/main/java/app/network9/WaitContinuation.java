/*
 * Saves the delay and resumed result for RetryScheduler.cancelRetry. invokeSuspend records the
 * result, marks re-entry and calls cancelRetry with 0L and this object.
 */
package app.network9;

public final class WaitContinuation extends af1.c_2 {

    public long delayMillis;

    public Object result;

    public int labelBits;

    public final RetryScheduler owner;

    public WaitContinuation(RetryScheduler owner, af1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.cancelRetry(0L, this);
    }
}
