/*
 * Two-argument suspend lambda that answers whether a Set is still under a size limit taken from an
 * AuthDebugIapsScreenKt config. Mode 0 compares against sizeLimit, and any other mode compares
 * against altSizeLimit. invoke builds a fresh instance through create, binding the set, and runs
 * it once with Unit. No step suspends, so the answer is always a boxed Boolean.
 */
package task.priority;

import app.common2.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineSingletons;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SetSizeCheck extends SuspendLambda implements Function2 {
    /**
     * The set is bound by create, and invoke casts its first argument to Set, so any other type
     * fails there with ClassCastException.
     */
    public Object set;
    public final int mode;
    public final AuthDebugIapsScreenKt config;

    public SetSizeCheck(AuthDebugIapsScreenKt config, Continuation completion, int mode) {
        super(2, completion);
        this.mode = mode;
        this.config = config;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Copies keep the config. Mode 0 stays 0, and every other mode becomes 1, which behaves
        // the same in invokeSuspend.
        switch(this.mode) {
            case 0: {
                SetSizeCheck check = new SetSizeCheck(this.config, completion, 0);
                check.set = value;
                return check;
            }
            default: {
                SetSizeCheck check = new SetSizeCheck(this.config, completion, 1);
                check.set = value;
                return check;
            }
        }
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object value, Object completion) {
        switch(this.mode) {
            case 0: {
                return ((SetSizeCheck) this.create(((Set)value), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
            default: {
                return ((SetSizeCheck) this.create(((Set)value), ((Continuation)completion))).invokeSuspend(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        boolean fallback = false;
        switch(this.mode) {
            case 0: {
                // The incoming result goes through AppUtils.throwIfFailure before the size is
                // read.
                AppUtils.throwIfFailure(result);
                // The test is strict. With sizeLimit 3, a set of two entries gives true and a set
                // of three gives false.
                if(((Set) this.set).size() < this.config.sizeLimit) {
                    return true;
                }

                return fallback;
            }
            default: {
                AppUtils.throwIfFailure(result);
                // The same strict rule applies against altSizeLimit. For example, a limit of 5 and
                // a set of five gives false.
                if(((Set) this.set).size() < this.config.altSizeLimit) {
                    return true;
                }

                return fallback;
            }
        }
    }
}
