/*
 * Holds the suspended progress of MultiTaskHandler.markMessagesAsDeleted. Each resume keeps its
 * value in result, flags state and calls markMessagesAsDeleted again with null and this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StopContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public StopContinuation(MultiTaskHandler multiTaskHandler, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE keeps the low bits, e.g. 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return owner.markMessagesAsDeleted(null, this);
    }
}
