/*
 * Holds the suspended progress of MultiTaskHandler.clearMessages. On resume it records the value
 * in result, flags state and re-enters clearMessages with this frame as the sole argument.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReadStateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public ReadStateContinuation(MultiTaskHandler multiTaskHandler, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit changes, e.g. 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return owner.clearMessages(this);
    }
}
