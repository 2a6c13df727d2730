/*
 * Holds the suspended progress of StateOwner.sync. On resume it records the value in result, flags
 * state and calls sync again with a null first argument and this frame.
 */
package app.core6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.core3.StateOwner;

public final class SyncContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final StateOwner owner;

    public SyncContinuation(StateOwner stateOwner, ContinuationImpl coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The lower bits survive, so 2 becomes 0x80000002.
        this.state |= Integer.MIN_VALUE;
        return owner.sync(null, this);
    }
}
