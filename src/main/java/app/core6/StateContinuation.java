package app.core6;

import app.continuation2.c_2;

public final class StateContinuation extends c_2 {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public StateContinuation(MultiTaskHandler multiTaskHandler, c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume, so getDeletedMessages continues from this saved
        // frame.
        this.state |= Integer.MIN_VALUE;
        return owner.getDeletedMessages(this);
    }
}
