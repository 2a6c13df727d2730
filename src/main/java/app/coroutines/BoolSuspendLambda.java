/*
 * Boolean-valued suspend lambda whose one class serves several behaviors, chosen by mode. A caller
 * invokes it with a Boolean and a continuation. invoke clones the lambda through create, which
 * copies the Boolean into flag and keeps the mode, and then runs invokeSuspend on the clone at
 * once. invokeSuspend never suspends: after passing the resume value to AppUtils.throwIfFailure,
 * it returns flag, or its negation for mode 1 and for any mode above 7. invoke never reads the
 * template instance's own flag, so one template can be invoked many times.
 */
package app.coroutines;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class BoolSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Input Boolean. create writes it on the fresh instance before invokeSuspend reads it; on an
     * instance built only through the constructor it stays false.
     */
    public boolean flag;
    /**
     * Picks the behavior: 0 and 2 through 7 return flag unchanged, while 1 and every value above 7
     * return its negation.
     */
    public final int mode;

    /**
     * arity goes to SuspendLambda unchanged; create always passes 2, matching the Boolean and
     * continuation that invoke takes.
     */
    public BoolSuspendLambda(int arity, int i, Continuation continuation) {
        super(arity, continuation);
        this.mode = i;
    }

    /**
     * Entry point for callers: obj must be a Boolean and obj2 the continuation. Every branch does
     * the same thing, making a fresh instance via create and running it with Unit as the resume
     * value, so the mode only matters later in invokeSuspend.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean bool = (Boolean) obj;
        // Unboxing here throws NullPointerException for a null input before any instance is made.
        bool.booleanValue();
        int i = this.mode;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 3:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 4:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 5:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 6:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            case 7:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BoolSuspendLambda) create(bool, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    /**
     * Computes the result synchronously and never returns COROUTINE_SUSPENDED. Example:
     * invoke(true, c) on a mode-1 template creates a mode-1 copy with flag true, and this returns
     * false; with mode 0 it returns true.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                Object coroutineSuspendedOrReturnValue = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value goes through AppUtils.throwIfFailure before any result is
                // formed; invoke always supplies Unit.INSTANCE.
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.flag);
            case 1:
                Object coroutineSuspendedOrReturnValue2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(!this.flag);
            case 2:
                Object coroutineSuspendedOrReturnValue3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.flag);
            case 3:
                Object coroutineSuspendedOrReturnValue4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.flag);
            case 4:
                boolean z = this.flag;
                Object coroutineSuspendedOrReturnValue5 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(z);
            case 5:
                Object coroutineSuspendedOrReturnValue6 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.flag);
            case 6:
                Object coroutineSuspendedOrReturnValue7 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(this.flag);
            case 7:
                boolean z2 = this.flag;
                Object coroutineSuspendedOrReturnValue8 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(z2);
            // Any mode above 7 lands here. create turns such modes into 8, which also lands here,
            // so their copies keep the negating behavior.
            default:
                Object coroutineSuspendedOrReturnValue9 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                return Boolean.valueOf(!this.flag);
        }
    }

    /**
     * Builds the runnable copy: a new instance with arity 2, the same mode for 0 through 7, the
     * Boolean from obj copied into flag, and continuation as its completion. obj must be a
     * non-null Boolean.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.mode) {
            case 0:
                BoolSuspendLambda boolSuspendLambda = new BoolSuspendLambda(2, 0, continuation);
                boolSuspendLambda.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda;
            case 1:
                BoolSuspendLambda boolSuspendLambda2 = new BoolSuspendLambda(2, 1, continuation);
                boolSuspendLambda2.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda2;
            case 2:
                BoolSuspendLambda boolSuspendLambda3 = new BoolSuspendLambda(2, 2, continuation);
                boolSuspendLambda3.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda3;
            case 3:
                BoolSuspendLambda boolSuspendLambda4 = new BoolSuspendLambda(2, 3, continuation);
                boolSuspendLambda4.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda4;
            case 4:
                BoolSuspendLambda boolSuspendLambda5 = new BoolSuspendLambda(2, 4, continuation);
                boolSuspendLambda5.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda5;
            case 5:
                BoolSuspendLambda boolSuspendLambda6 = new BoolSuspendLambda(2, 5, continuation);
                boolSuspendLambda6.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda6;
            case 6:
                BoolSuspendLambda boolSuspendLambda7 = new BoolSuspendLambda(2, 6, continuation);
                boolSuspendLambda7.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda7;
            case 7:
                BoolSuspendLambda boolSuspendLambda8 = new BoolSuspendLambda(2, 7, continuation);
                boolSuspendLambda8.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda8;
            default:
                BoolSuspendLambda boolSuspendLambda9 = new BoolSuspendLambda(2, 8, continuation);
                boolSuspendLambda9.flag = ((Boolean) obj).booleanValue();
                return boolSuspendLambda9;
        }
    }
}
