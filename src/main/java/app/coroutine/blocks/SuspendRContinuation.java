package app.coroutine.blocks;

import app.continuation2.c_2;
import app.request.RequestHandler;

public final class SuspendRContinuation extends c_2 {

    public int label;
    public Object result;
    public final RequestHandler owner;

    public SuspendRContinuation(RequestHandler handler, c_2 continuation) {
        super(continuation);
        this.owner = handler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is always null on resume. The result is stored before handle runs
        // again.
        return this.owner.handle(null, this);
    }
}
