/*
 * Resume state for the static AppUtilsKt.fetchConfig. Each resume records obj, sets label's top
 * bit and re-enters fetchConfig with three nulls and itself.
 */
package app.podcast3;

import app.bugs.AppUtilsKt;

public final class RefreshContinuation extends ff1.c_2 {
    public int label;
    public Object result;

    public RefreshContinuation(df1.a_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object fetchConfig = AppUtilsKt.fetchConfig(null, null, null, this);
        // The suspend marker passes through; other results are wrapped in bf1.t.
        if (fetchConfig == ef1.a_2.COROUTINE_SUSPENDED) {
            return fetchConfig;
        }
        return new bf1.t(fetchConfig);
    }
}
