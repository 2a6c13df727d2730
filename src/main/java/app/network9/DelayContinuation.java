/*
 * Keeps RetryScheduler.scheduleRetry's retry count, attempt number, delay and resumed result
 * across suspension. On resume, invokeSuspend flags re-entry and calls scheduleRetry with 0L and
 * this object.
 */
package app.network9;

public final class DelayContinuation extends af1.c_2 {

    public int retries;
    public int attempt;

    public long delayMillis;

    public Object result;

    public int labelBits;

    public final RetryScheduler owner;

    public DelayContinuation(RetryScheduler owner, af1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.scheduleRetry(0L, this);
    }
}
