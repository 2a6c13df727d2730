/*
 * Carries one processSuspend call on an Interpreter across suspension. owner is the receiver,
 * result is the value delivered on resume, and state holds the step number together with the
 * resumed bit.
 */
package coroutines2;

import app.startup.Interpreter;

/**
 * Continuation for the {@code processSuspend(flag, continuation)} method.
 */
public final class MqSuspendContinuation extends ff1.c_2 {
    public Object result;
    public int state;
    public boolean flag;
    public final Interpreter owner;

    public MqSuspendContinuation(Interpreter owner, ff1.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Save the result and mark the state as resumed.
        this.result = suspendResult;
        // Only the top bit is set, so the step bits stay intact; for example, state 2 becomes
        // 0x80000002.
        this.state |= 0x80000000;

        // Re-enter the suspend function with this continuation.
        return owner.processSuspend(false, this);
    }
}
