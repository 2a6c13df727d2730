/*
 * A coroutine body that reads a State once and hands its value to a callback. It does not keep
 * observing, so a later change needs a new launch. invoke always goes through create for a fresh
 * instance on the caller's continuation and then runs invokeSuspend with Unit. Variants 0 and 2
 * expect the State to hold a MutableState and pass that inner state's value. Variant 1 expects a
 * Boolean and passes it. No branch suspends, so each launch completes in one step.
 */
package app.embed.webview;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.continuation2.SuspendLambda;
import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Passes the current value held by the state to the callback. */
public final class StateObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 and 2 unwrap a nested MutableState, and 1 reads a Boolean. create copies this value to
     * each new instance.
     */
    public final int variant;
    public final Function1 $callback;
    /**
     * Read on every launch rather than captured as a value, so each run sees the state's contents
     * at that moment.
     */
    public final State $state;

    public StateObserverCoroutine(Function1 function1, State state, Continuation continuation, int i) {
        super(2, continuation);
        this.variant = i;
        this.$callback = function1;
        this.$state = state;
    }

    /**
     * Binds the same callback and state to the new continuation, so instances from separate
     * launches never share one.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.variant) {
            case 0:
                return new StateObserverCoroutine(this.$callback, this.$state, continuation, 0);
            case 1:
                return new StateObserverCoroutine(this.$callback, this.$state, continuation, 1);
            default:
                return new StateObserverCoroutine(this.$callback, this.$state, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope is cast but only passed on to create; invokeSuspend never reads it.
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        switch (this.variant) {
            case 0:
                return ((StateObserverCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateObserverCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StateObserverCoroutine) create(coroutineScope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        State state = this.$state;
        Function1 function1 = this.$callback;
        switch (i) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed resume result is rethrown here, before the callback can run.
                ResultKt.throwOnFailure(obj);
                // Reads two levels: first the State's value as a MutableState, then that inner
                // state's value. If the outer value is not a MutableState, this throws
                // ClassCastException.
                function1.invoke(((MutableState) state.getValue()).getValue());
                return Unit.INSTANCE;
            }
            case 1: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // A non-Boolean value throws ClassCastException. A null value is passed on as
                // null.
                function1.invoke((Boolean) state.getValue());
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                function1.invoke(((MutableState) state.getValue()).getValue());
                return Unit.INSTANCE;
            }
        }
    }
}
