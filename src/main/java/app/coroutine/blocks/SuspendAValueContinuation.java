package app.coroutine.blocks;

import app.continuation2.c_2;
import app.result.s_2;
import ze1.a_2;

public final class SuspendAValueContinuation extends c_2 {

    public int label;
    public Object result;
    public final WeeklyFetcher owner;

    public SuspendAValueContinuation(WeeklyFetcher weeklyFetcher, c_2 continuation) {
        super(continuation);
        this.owner = weeklyFetcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object objFetch = this.owner.fetch(this);
        // The suspension marker passes through unchanged. Any other fetch result is wrapped in s_2
        // before it is returned.
        return objFetch == a_2.COROUTINE_SUSPENDED ? objFetch : new s_2(objFetch);
    }
}
