/*
 * Holds the suspended progress of StateOwner.load. Each resume saves its value in result, flags
 * state and calls load again with this frame as its only argument.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core3.StateOwner;

public final class LoadContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StateOwner owner;

    public LoadContinuation(StateOwner stateOwner, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Lower bits survive the OR; a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
