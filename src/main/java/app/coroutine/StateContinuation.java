/*
 * Holds the suspended state of h2_2.z. On resume it stores the result, sets the top bit of label,
 * and calls z again with itself.
 */
package app.coroutine;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public h2_2 host;
    public Object result;
    public int label;
    public final h2_2 owner2;

    public StateContinuation(h2_2 manager, ContinuationImpl continuation) {
        super(continuation);
        owner2 = manager;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        result = result2;
        label |= Integer.MIN_VALUE;
        return owner2.z(this);
    }
}
