/*
 * A three-argument suspend lambda that takes a FlowCollector and a Throwable and passes the error
 * on to ErrorHandler.reportError. Each invoke builds a new instance with the same owner, retry
 * flag and retry callback, sets the throwable on that copy and runs it right away. invokeSuspend
 * first rethrows a failed resume value, then reports the error and returns Unit without
 * suspending. The collector is never used, so nothing is emitted after the error.
 */
package app.callbacks5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import app.intrinsics.CoroutineSingletons;

public final class ErrorRecoverySuspendFunction extends SuspendLambda implements Function3 {
    /**
     * Set only on the per-call copy in invoke; on the template instance it stays null.
     */
    public Throwable error;
    public final boolean retryable;
    public final ErrorHandler owner;
    public final Function0 onRetry;

    public ErrorRecoverySuspendFunction(ErrorHandler delegate, boolean retryable, Function0 onRetry, Continuation continuation) {
        super(3, continuation);
        this.owner = delegate;
        this.retryable = retryable;
        this.onRetry = onRetry;
    }

    @Override
    public final Object invoke(Object collector, Object throwable, Object continuation) {
        FlowCollector collector2 = (FlowCollector) collector;
        Throwable throwableObj = (Throwable) throwable;
        Continuation continuationObj = (Continuation) continuation;
        // A fresh copy per failure keeps concurrent errors from overwriting each other's error
        // field.
        ErrorRecoverySuspendFunction invoker = new ErrorRecoverySuspendFunction(this.owner, this.retryable, this.onRetry, continuationObj);
        invoker.error = throwableObj;
        return invoker.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, and reportError is not called.
        AppCompatDelegateBase.throwIfFailed(result);
        Throwable exc = this.error;
        // retryable and onRetry are passed through unchanged, so any retry is up to the owner.
        this.owner.reportError(this.retryable, this.onRetry, exc);
        return Unit.INSTANCE;
    }
}
