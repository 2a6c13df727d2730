/*
 * Holds the suspended progress of MultiTaskHandler.getActiveMessages. On resume it stores the
 * value in result and re-enters getActiveMessages with this frame alone.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public RetryContinuation(MultiTaskHandler multiTaskHandler, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit; a state of 3 becomes 0x80000003.
        this.state |= Integer.MIN_VALUE;
        return owner.getActiveMessages(this);
    }
}
