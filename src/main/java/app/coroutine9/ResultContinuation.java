/*
 * Stores each resumed value in result, sets the sign bit of stateBits while keeping its lower
 * bits, then re-enters AuthQueryRunner.runQuery with two null arguments and itself as the
 * continuation.
 */
package app.coroutine9;

import app.continuation2.CoroutineContinuation;

public final class ResultContinuation extends CoroutineContinuation {
    public Object result;
    public int stateBits;
    public final AuthQueryRunner runner;

    public ResultContinuation(AuthQueryRunner authQueryRunner, ye1.a_2 continuation) {
        super(continuation);
        this.runner = authQueryRunner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.runner.runQuery(null, null, this);
    }
}
