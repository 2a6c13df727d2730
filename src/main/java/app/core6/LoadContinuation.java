package app.core6;

import app.continuation2.c_2;
import app.core3.StateOwner;

public final class LoadContinuation extends c_2 {
    public Object result;
    public int state;
    public final StateOwner owner;

    public LoadContinuation(StateOwner stateOwner, c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so load continues from this saved frame and result.
        this.state |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
