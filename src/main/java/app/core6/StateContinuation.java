/*
 * Holds the suspended progress of MultiTaskHandler.getDeletedMessages. On resume it records the
 * value in result, flags state and re-enters getDeletedMessages with this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public StateContinuation(MultiTaskHandler multiTaskHandler, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is added, so 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return owner.getDeletedMessages(this);
    }
}
