/*
 * Combines two Booleans into one result as a three-argument suspend function. Each invoke builds a
 * fresh instance holding the two inputs and runs its body at once, returning the Boolean without
 * suspending. With invert off the result is just the second value. With invert on the result is
 * the logical AND of both values.
 */
package app.fetch;

import app.common2.AppUtils;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import coroutines.CoroutineSingletons;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Suspend lambda that implements Function3 to combine two Booleans.
 */
public final class CombineBooleansSuspend extends SuspendLambda implements Function3 {
    public final boolean invert;
    public boolean first;
    public boolean second;

    public CombineBooleansSuspend(boolean invert, Continuation completion) {
        super(3, completion);
        this.invert = invert;
    }

    @Override
    public final Object invoke(Object a, Object b, Object continuation) {
        boolean f = ((Boolean) a).booleanValue();
        boolean s = ((Boolean) b).booleanValue();
        Continuation cont = (Continuation) continuation;

        // A new instance per call keeps concurrent invocations from overwriting each other's first
        // and second values.
        CombineBooleansSuspend c = new CombineBooleansSuspend(invert, cont);
        c.first = f;
        c.second = s;
        return c.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppUtils.throwIfFailure(result);
        boolean first = this.first;
        boolean alive = this.second;

        // Example: invert true, first false, second true gives false; invert false, first false,
        // second true gives true.
        return !invert || first ? alive : false;
    }
}
