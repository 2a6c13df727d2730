/*
 * Resume state for the static AppUtilsKt.fetchEventsWithEtag. Each invokeSuspend stores obj, sets
 * label's top bit and re-enters the call with five nulls and itself.
 */
package app.podcast3;

import app.bugs.AppUtilsKt;

public final class SaveContinuation extends ff1.c_2 {
    public int label;
    public Object result;

    public SaveContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchEventsWithEtag = AppUtilsKt.fetchEventsWithEtag(null, null, null, null, null, this);
        // Only a result other than the COROUTINE_SUSPENDED marker is wrapped in bf1.t.
        if (fetchEventsWithEtag == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchEventsWithEtag;
        }
        return new bf1.t(fetchEventsWithEtag);
    }
}
