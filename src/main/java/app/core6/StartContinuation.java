package app.core6;

import app.continuation2.c_2;
import app.core3.StateOwner;

public final class StartContinuation extends c_2 {
    public StateOwner savedOwner;
    public Object result;
    public int state;
    public final StateOwner owner;

    public StartContinuation(StateOwner stateOwner, c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = stateOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume so start reuses this frame; savedOwner is never assigned
        // here.
        this.state |= Integer.MIN_VALUE;
        return owner.start(this);
    }
}
