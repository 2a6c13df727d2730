/*
 * Delivers the current value of a Compose State to a callback once, as a coroutine body. invoke
 * makes a new instance through create that shares the callback and state, then invokeSuspend reads
 * the state and calls the callback without suspending. Which value is read depends on variant. The
 * state is read when the body runs, not when the object is built.
 */
package app.qna.webstate;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StateObserverCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function1 callback;
    /**
     * If the value has the wrong type for the variant, invokeSuspend throws ClassCastException
     * before the callback runs.
     */
    public final State<?> stateHolder;

    /**
     * Variants 0 and 2 pass the value of the MutableState held by the state to the callback;
     * variant 1 passes the state's Boolean value.
     */
    public final int variant;

    public StateObserverCoroutine(Function1 callback, final State<?> stateHolder, Continuation continuation, int variant) {

        super(2, continuation);
        this.variant = variant;
        this.callback = callback;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        switch (variant) {
            case 0:
                    return ((StateObserverCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((StateObserverCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
                default:
                    return ((StateObserverCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Continuation create(Object coroutineScope, Continuation continuation) {
        switch (variant) {
            case 0:
                    final State<?> stateHolder = this.stateHolder;
                    return new StateObserverCoroutine(callback, stateHolder, continuation, 0);
            case 1:
                    final State<?> stateHolder2 = this.stateHolder;
                    return new StateObserverCoroutine(callback, stateHolder2, continuation, 1);
            default:
                    final State<?> stateHolder3 = this.stateHolder;
                    return new StateObserverCoroutine(callback, stateHolder3, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (variant) {
            case 0 -> {

                    final State<?> state = this.stateHolder;
                    Function1 function1 = this.callback;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    // Two reads happen in order: the outer state yields a MutableState, and that
                    // inner state's current value goes to the callback, so a later change to
                    // either is not seen by this call.
                    function1.invoke(((MutableState) state.getValue()).getValue());
                    return Unit.INSTANCE;
            }
            case 1 -> {
                    final State<?> stateHolder = this.stateHolder;
                    Function1 function1 = this.callback;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    Boolean bool = (Boolean) stateHolder.getValue();
                    // Unboxing here makes a null state value throw NullPointerException before the
                    // callback is called, so the callback only ever gets a non-null Boolean.
                    bool.booleanValue();
                    function1.invoke(bool);
                    return Unit.INSTANCE;
            }
            default -> {
                    final State<?> stateHolder = this.stateHolder;
                    Function1 function1 = this.callback;
                    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                    ResultKt.throwOnFailure(result);
                    function1.invoke(((MutableState) stateHolder.getValue()).getValue());
                    return Unit.INSTANCE;
            }
        }
    }

}
