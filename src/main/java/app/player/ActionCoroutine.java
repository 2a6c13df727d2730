/*
 * Runs a stored no-argument action once as a coroutine body and returns Unit without ever
 * suspending. The kind value is only carried from instance to instance, and every branch of every
 * switch does the same thing, so any kind behaves the same. invoke builds a fresh instance bound
 * to the caller's continuation through create and runs its invokeSuspend at once. One
 * ActionCoroutine can therefore be launched many times without runs sharing per-run state.
 */
package app.player;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ActionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Called exactly once per run, and its return value is discarded.
     */
    public final Function0 action;
    public final int kind;

    /**
     * The arity 2 given to SuspendLambda matches the scope and continuation arguments that invoke
     * receives.
     */
    public ActionCoroutine(Function0 function0, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        int i = this.kind;
        switch (i) {
            case 0:
                return new ActionCoroutine(this.action, continuation, i);
            case 1:
                return new ActionCoroutine(this.action, continuation, i);
            case 2:
                return new ActionCoroutine(this.action, continuation, i);
            default:
                return new ActionCoroutine(this.action, continuation, i);
        }
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.kind;
        Object obj;
        switch (i) {
            case 0:
                obj = ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return obj;
            case 1:
                obj = ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return obj;
            case 2:
                obj = ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return obj;
            default:
                obj = ((ActionCoroutine) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
                return obj;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.kind;
        Function0 function0 = this.action;
        Object obj2;
        switch (i) {
            case 0:
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows the failure if the coroutine was resumed with one, so the action never
                // runs after an error.
                ResultKt.throwOnFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            case 1:
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            case 2:
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
            default:
                obj2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                function0.invoke();
                return Unit.INSTANCE;
        }
    }
}
