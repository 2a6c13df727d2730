/*
 * Two kinds of suspend lambda share one owner and one ArrayDeque of batches. Kind 1 launches a
 * kind-0 lambda in its scope and returns the launched result. Kind 0 removes at most one Batch
 * from the head of the queue and launches a StateMachineLambda with code 20 for the owner and that
 * batch. create and invoke always build a fresh instance that carries the same owner and queue,
 * and they store the scope on it before invokeSuspend runs.
 */
package app.batch;

import kotlin.Unit;
import kotlin.collections.ArrayDeque;
import kotlin.jvm.functions.Function2;

import app.batch.model.Batch;
import app.continuation2.SuspendLambda;
import app.core.AppCompatDelegateBase;
import kotlin.coroutines.Continuation;
import app.coroutines7.StateMachineLambda;
import app.intrinsics.CoroutineSingletons;
import app.scope.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;

public final class BatchFlowSuspendLambda extends SuspendLambda implements Function2 {

    /**
     * 0 takes one batch from the queue; any other value launches a kind-0 lambda.
     */
    public final int kind;
    public final TorlaLiaManager owner;
    /**
     * Passed by reference to every lambda created from this one, so a batch removed by one run is
     * gone for all of them.
     */
    public final ArrayDeque queue;
    /**
     * Set only in create; invokeSuspend casts it to CoroutineScope.
     */
    public Object scope;

    public BatchFlowSuspendLambda(TorlaLiaManager torlaLiaManager, ArrayDeque arrayDeque, Continuation continuation, int i) {
        super(2, continuation);
        this.kind = i;
        this.owner = torlaLiaManager;
        this.queue = arrayDeque;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // Any non-zero kind is normalized to 1 in the copy.
        switch (this.kind) {
            case 0: {
                BatchFlowSuspendLambda lambda = new BatchFlowSuspendLambda(this.owner, this.queue, continuation, 0);
                lambda.scope = scope;
                return lambda;
            }
            default: {
                BatchFlowSuspendLambda lambda = new BatchFlowSuspendLambda(this.owner, this.queue, continuation, 1);
                lambda.scope = scope;
                return lambda;
            }
        }
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        switch (this.kind) {
            case 0:
                // A new instance per call keeps scope from being shared between invocations.
                return ((BatchFlowSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((BatchFlowSuspendLambda) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope scope;
        Batch batch;
        switch (this.kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                // A failed result is rethrown before the queue is touched.
                AppCompatDelegateBase.throwIfFailed(result);
                scope = (CoroutineScope) this.scope;
                // With an empty queue nothing is launched and the run still finishes with Unit.
                if (!this.queue.isEmpty()) {
                    batch = (Batch) this.queue.removeFirst();
                    CoroutineLauncher.launch$default(scope, null, null, new StateMachineLambda(20, this.owner, batch, null), 3);
                }
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                scope = (CoroutineScope) this.scope;
                // The kind-0 lambda gets a null completion, and the launched result is returned
                // here instead of Unit.
                return CoroutineLauncher.launch$default(scope, null, null, new BatchFlowSuspendLambda(this.owner, this.queue, null, 0), 3);
            }
        }
    }
}
