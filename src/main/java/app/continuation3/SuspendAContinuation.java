package app.continuation3;

import app.continuation2.c_2;
import ye1.a_2;

public final class SuspendAContinuation extends c_2 {

    public int label;
    public Object result;
    public final CrashSession owner;

    public SuspendAContinuation(CrashSession crashSession, a_2 continuation) {
        super(continuation);
        this.owner = crashSession;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters updateMinProgress with false as its first argument, after the resume value is
        // stored in result.
        return this.owner.updateMinProgress(false, this);
    }
}
