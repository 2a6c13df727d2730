package app.coroutine.blocks;

import app.continuation2.c_2;
import app.result.s_2;
import ze1.a_2;

public final class SuspendJContinuation extends c_2 {

    public int label;
    public Object result;
    public final WeeklyLoader owner;

    public SuspendJContinuation(WeeklyLoader weeklyLoader, c_2 continuation) {
        super(continuation);
        this.owner = weeklyLoader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objLoad = this.owner.load(this);
        // Only a completed load result is wrapped in s_2. COROUTINE_SUSPENDED is returned as is,
        // so suspension propagates to the caller.
        return objLoad == a_2.COROUTINE_SUSPENDED ? objLoad : new s_2(objLoad);
    }
}
