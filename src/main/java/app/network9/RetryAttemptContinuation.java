/*
 * Keeps the attempt index and resumed result for RetryScheduler.clearAndCheckPending across
 * suspension. invokeSuspend stores the result, sets the re-entry bit and calls that method again
 * with this object.
 */
package app.network9;

public final class RetryAttemptContinuation extends af1.c_2 {

    public int attemptIndex;

    public Object result;

    public int labelBits;

    public final RetryScheduler owner;

    public RetryAttemptContinuation(RetryScheduler owner, af1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= 0x80000000;
        return owner.clearAndCheckPending(this);
    }
}
