/*
 * Wraps a one-argument suspend function that, when run, always fails with a TimeoutException
 * naming the configured wait in formatted form.
 */
package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

import app.common2.AppUtils;
import app.coroutine.TimeoutException;
import app.ui.theme.ThemeColors;

public final class TimeoutErrorLambda extends SuspendLambda implements Function1 {
    public final long timeoutMillis;

    public TimeoutErrorLambda(long timeoutMillis, Continuation continuation) {
        super(1, continuation);
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public final Continuation create(Continuation continuation) {
        return new TimeoutErrorLambda(this.timeoutMillis, continuation);
    }

    @Override
    public final Object invoke(Object obj) {
        // Each invoke makes a fresh copy bound to the given continuation and starts it with Unit,
        // so one instance can be invoked repeatedly.
        return ((TimeoutErrorLambda) this.create((Continuation) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwIfFailure(result);
        StringBuilder sb = new StringBuilder();
        sb.append("Timed out waiting for ");
        sb.append(ThemeColors.formatMillis(this.timeoutMillis));
        // Never returns normally. For example, a timeoutMillis of 5000 yields the fixed prefix
        // followed by whatever ThemeColors.formatMillis(5000) produces, and no cause is attached.
        throw new TimeoutException(sb.toString(), null);
    }
}
