/*
 * Runs one of three no-argument actions on an h2_2 host as a Kotlin suspend lambda, with the tag
 * choosing which one. invoke never reuses the receiver: it builds a fresh copy through create,
 * carrying the same host and tag, and then runs invokeSuspend on that copy with Unit.
 */
package app.coroutine;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SelectionStateCoroutine extends SuspendLambda implements Function2 {
    /**
     * Picks the action: 0 calls i(true) on the target, 1 calls k(), and any other value calls v().
     */
    public final int tag;
    public final h2_2 target;

    public SelectionStateCoroutine(h2_2 host, Continuation continuation, int tag) {
        super(2, continuation);
        this.tag = tag;
        target = host;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Any tag other than 0 or 1 becomes 2 in the copy, which still reaches the same default
        // branch.
        return switch (tag) {
            case 0 -> new SelectionStateCoroutine(target, continuation, 0);
            case 1 -> new SelectionStateCoroutine(target, continuation, 1);
            default -> new SelectionStateCoroutine(target, continuation, 2);
        };
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return switch (tag) {
            case 0 -> ((SelectionStateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1 -> ((SelectionStateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default -> ((SelectionStateCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (tag) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // The resumed result goes to qc1.a_2.r0 before the host is touched; the body then
                // returns Unit directly.
                qc1.a_2.r0(obj);
                target.i(true);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                target.k();
                return Unit.INSTANCE;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                qc1.a_2.r0(obj);
                target.v();
                return Unit.INSTANCE;
        }
    }
}
