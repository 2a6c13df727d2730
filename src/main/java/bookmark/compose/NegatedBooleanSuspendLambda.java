/*
 * Implements a suspending two-argument function that takes a Boolean and reports its negation to a
 * stored callback. invoke first calls create, which builds a fresh instance carrying the same
 * variant and callback and stores the Boolean in flag. It then runs invokeSuspend on that copy
 * with Unit as the resume value. invokeSuspend never suspends: it passes the resume value to
 * AppCompatDelegateBase.throwIfFailed, calls the callback with !flag and returns Unit. Both
 * variants take the same path.
 */
package bookmark.compose;

import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import app.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Suspending lambdas that negate a Boolean and forward the result. */
public final class NegatedBooleanSuspendLambda extends SuspendLambda implements Function2 {
    public final Function1<Boolean, Unit> callback;
    /**
     * Set by create after construction, so it must be assigned before invokeSuspend reads it. Each
     * invoke works on its own copy, so one call never sees another call's flag.
     */
    public boolean flag;
    public final int variant;

    public NegatedBooleanSuspendLambda(int i, Function1 function1, Continuation continuation) {
        // The 2 passed to the superclass is the function's arity, matching the
        // Boolean-and-continuation pair that invoke receives.
        super(2, continuation);
        this.variant = i;
        this.callback = function1;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        switch (this.variant) {
            case 0:
                NegatedBooleanSuspendLambda negatedBooleanSuspendLambda = new NegatedBooleanSuspendLambda(0, this.callback, completion);
                negatedBooleanSuspendLambda.flag = ((Boolean) obj).booleanValue();
                return negatedBooleanSuspendLambda;
            default:
                NegatedBooleanSuspendLambda negatedBooleanSuspendLambda2 = new NegatedBooleanSuspendLambda(1, this.callback, completion);
                negatedBooleanSuspendLambda2.flag = ((Boolean) obj).booleanValue();
                return negatedBooleanSuspendLambda2;
        }
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // The Boolean is unboxed and boxed again before create receives it, so a null
                // first argument throws here.
                return ((NegatedBooleanSuspendLambda) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((NegatedBooleanSuspendLambda) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.variant) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resume value is checked before the callback runs. If this call throws, the
                // callback is not invoked.
                AppCompatDelegateBase.throwIfFailed(obj);
                // For example, flag true makes the callback receive false, and flag false makes it
                // receive true.
                this.callback.invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(obj);
                this.callback.invoke(Boolean.valueOf(!this.flag));
                return Unit.INSTANCE;
        }
    }
}
