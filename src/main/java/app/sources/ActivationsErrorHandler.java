/*
 * Catch handler for two activation-related flows. Given the collector, the thrown error and a
 * completion, invoke builds a fresh copy bound to that completion, stores the error on it and runs
 * it at once, so the failure goes to the SDK's error reporter. kind picks the message: 0 for
 * activations changes, anything else for segment changes. The reported error is not rethrown here,
 * and the result is always Unit.
 */
package app.sources;

import app.common2.AppUtils;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.flow.FlowCollector;
import coroutines.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ActivationsErrorHandler extends SuspendLambda implements Function3 {
    /**
     * The failed flow's error, copied in by invoke before invokeSuspend reads it; it stays unset
     * on the instance that receives invoke.
     */
    public Throwable error;
    public final int kind;
    public final WelredorSdk source;

    public ActivationsErrorHandler(WelredorSdk welredorSdk, Continuation continuation, int kind) {
        super(3, continuation);
        this.kind = kind;
        this.source = welredorSdk;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object collector, Object cause, Object completion) {
        int kind = this.kind;
        FlowCollector flowCollector = (FlowCollector) collector;
        Throwable error = (Throwable) cause;
        Continuation continuation = (Continuation) completion;
        switch (kind) {
            case 0:
                // A new instance per call keeps each error on its own object instead of on this
                // shared handler, and it carries the same kind forward.
                ActivationsErrorHandler activationsErrorHandler = new ActivationsErrorHandler(this.source, continuation, 0);
                activationsErrorHandler.error = error;
                return activationsErrorHandler.invokeSuspend(Unit.INSTANCE);
            default:
                ActivationsErrorHandler activationsErrorHandler2 = new ActivationsErrorHandler(this.source, continuation, 1);
                activationsErrorHandler2.error = error;
                return activationsErrorHandler2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int kind = this.kind;
        WelredorSdk sdk = this.source;
        switch (kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resume value is a failed result, before anything is reported.
                AppUtils.throwIfFailure(result);
                Throwable error = this.error;
                sdk.getErrorReporter().reportError("Error listening for activations changes", error);
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppUtils.throwIfFailure(result);
                Throwable error2 = this.error;
                sdk.getErrorReporter().reportError("Error listening for segment changes", error2);
                return Unit.INSTANCE;
        }
    }
}
