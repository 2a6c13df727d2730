/*
 * Hands a caught throwable to ApiErrorHandler.handleError together with a fixed retry flag and
 * action, as a three-argument suspend lambda. invoke copies the handler, flag and action into a
 * fresh instance, sets its error and runs invokeSuspend at once.
 */
package app.network4;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import results.ResultChecks;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ErrorRetryCoroutine extends SuspendLambda implements Function3 {
    public final ApiErrorHandler handler;

    public final boolean retry;

    public final Function0 action;

    public Throwable error;

    public ErrorRetryCoroutine(ApiErrorHandler handler, boolean b, Function0 action, Continuation cont) {
        super(3, cont);
        this.handler = handler;
        this.retry = b;
        this.action = action;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        Continuation cont = (Continuation) p2;
        // The first argument is ignored; only the throwable and the continuation are used.
        Throwable throwable = (Throwable) p1;

        ErrorRetryCoroutine coroutine = new ErrorRetryCoroutine(handler, retry, action, cont);
        coroutine.error = throwable;
        return coroutine.invokeSuspend(Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown here, so handleError is never reached in that case.
        ResultChecks.throwOnFailure(result);
        ApiErrorHandler handler = this.handler;
        Throwable error = this.error;
        boolean retry = this.retry;
        Function0 action = this.action;
        handler.handleError(retry, action, error);

        return Unit.INSTANCE;

    }


}
