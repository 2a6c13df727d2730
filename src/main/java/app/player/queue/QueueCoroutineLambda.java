/*
 * Suspend lambda over three values that ignores them and completes at once with Unit. Each invoke
 * builds a fresh instance bound to the given continuation and runs it. invokeSuspend rethrows a
 * failed result and otherwise returns without suspending.
 */
package app.player.queue;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

public final class QueueCoroutineLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    @Override
    public final Object invoke(Object first, Object second, Object third, Object continuation) {
        // Arity 4 counts the three values plus the continuation.
        return new QueueCoroutineLambda(4, (Continuation) continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        return Unit.INSTANCE;
    }

    public QueueCoroutineLambda(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
