/*
 * Runs a coroutine body that, when enabled is true, calls a() on the held wm.a0_2 value and then
 * invokes the held callback, and always finishes with Unit without suspending. Each call to invoke
 * goes through create, which builds a new instance bound to the given continuation, and then runs
 * invokeSuspend on that copy. Every copy reads the same enabled flag, target and callback.
 */
package app.video.ui;

import ff1.i_2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionSuspendLambda extends i_2 implements Function2 {
    /**
     * Passed unchanged into each copy that create builds; 0 and 1 lead to the same steps in every
     * method.
     */
    public final int index;
    public final boolean enabled;
    public final wm.a0_2 target;
    public final Function0 callback;

    public ActionSuspendLambda(boolean enabled, wm.a0_2 target, Function0 callback, df1.a_2 continuation, int index) {
        // The 2 matches the two arguments that invoke receives: the scope and the continuation.
        super(2, continuation);
        this.index = index;
        this.enabled = enabled;
        this.target = target;
        this.callback = callback;
    }

    /**
     * The obj argument is ignored. Only the continuation and the fields of this instance go into
     * the copy.
     */
    @Override
    public final df1.a_2 create(Object obj, df1.a_2 continuation) {
        switch (index) {
            case 0:
                Function0 callback = this.callback;
                return new ActionSuspendLambda(this.enabled, this.target, callback, continuation, 0);
            default:
                Function0 callback2 = this.callback;
                return new ActionSuspendLambda(this.enabled, this.target, callback2, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object obj3;
        pi1.b0_2 coroutineScope = (pi1.b0_2) obj;
        df1.a_2 continuation = (df1.a_2) obj2;
        switch (index) {
            default:
            case 0:
                // The scope is only cast and is never read by the body. Unit is passed as the
                // argument of invokeSuspend.
                obj3 = ((ActionSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.a);
                return obj3;
            case 1:
                obj3 = ((ActionSuspendLambda) create(coroutineScope, continuation)).invokeSuspend(kotlin.Unit.a);
                return obj3;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Function0 function0 = this.callback;
        wm.a0_2 searchQueryState = this.target;
        boolean z = this.enabled;
        switch (index) {
            default:
            case 0:
                ef1.a_2 coroutineSingletons = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                // With enabled false neither call happens, yet the coroutine still returns Unit.
                // When enabled is true, a() always runs before the callback.
                if (z) {
                    wm.a0_2 searchQueryState2 = wm.a0_2.b;
                    searchQueryState.a();
                    function0.invoke();
                }
                return kotlin.Unit.a;
            case 1:
                ef1.a_2 coroutineSingletons2 = ef1.a_2.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                if (z) {
                    wm.a0_2 searchQueryState3 = wm.a0_2.b;
                    searchQueryState.a();
                    function0.invoke();
                }
                return kotlin.Unit.a;
        }
    }
}
