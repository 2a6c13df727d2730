package app.core6;

import app.continuation2.c_2;
import app.core3.StateOwner;

public final class ApplyContinuation extends c_2 {
    public Object result;
    public int state;
    public final StateOwner owner;

    public ApplyContinuation(StateOwner stateOwner, c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume; apply is re-entered with null and this saved frame.
        this.state |= Integer.MIN_VALUE;
        return owner.apply(null, this);
    }
}
