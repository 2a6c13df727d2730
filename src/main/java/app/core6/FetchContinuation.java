package app.core6;

import app.continuation2.c_2;

public final class FetchContinuation extends c_2 {
    public Object result;
    public int state;
    public final MultiTaskHandler owner;

    public FetchContinuation(MultiTaskHandler multiTaskHandler, c_2 coroutineContinuation) {
        super(coroutineContinuation);
        this.owner = multiTaskHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags a resume; removeMessages is re-entered with null and this
        // frame.
        this.state |= Integer.MIN_VALUE;
        return owner.removeMessages(null, this);
    }
}
