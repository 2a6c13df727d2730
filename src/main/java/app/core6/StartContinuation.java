/*
 * Holds the suspended progress of StateOwner.start, with an extra StateOwner slot, savedOwner,
 * alongside result and state. Each resume saves its value in result, flags state and calls start
 * again with this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core3.StateOwner;

public final class StartContinuation extends ContinuationImpl {
    public StateOwner savedOwner;
    public Object result;
    public int state;
    public final StateOwner owner;

    public StartContinuation(StateOwner stateOwner, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set while the lower bits stay, e.g. 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return owner.start(this);
    }
}
