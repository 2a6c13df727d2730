/*
 * Holds the suspended progress of MultiTaskHandler.getUnreadChangedMessages. Each resume saves its
 * value in result, flags state and re-enters getUnreadChangedMessages with this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TransitionContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public TransitionContinuation(MultiTaskHandler multiTaskHandler, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Adds only the sign bit, e.g. a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return owner.getUnreadChangedMessages(this);
    }
}
