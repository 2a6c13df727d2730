/*
 * Holds the suspended progress of StateOwner.apply. Each resume stores its value in result and
 * re-enters apply with a null first argument and this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core3.StateOwner;

public final class ApplyContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StateOwner owner;

    public ApplyContinuation(StateOwner stateOwner, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so a state of 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;
        return owner.apply(null, this);
    }
}
