/*
 * ChannelFlow that applies a suspending transform to its source flow. Collection runs inside a
 * scoped coroutine, and copyWith carries the same transform and source into a flow with new
 * buffering settings.
 */
package app.task;

import channels.BufferOverflow;

import coroutines.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function3;

import scope.CoroutineLauncher;

import kotlin.coroutines.Continuation;

public final class TransformedChannelFlow extends ChannelFlow {
    public final SuspendLambda transform;

    public TransformedChannelFlow(Function3 function3, flow.Flow flow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        super(capacity, coroutineContext, bufferOverflow, flow);
        // The transform is kept as a SuspendLambda, so the Function3 passed in must be one or this
        // cast throws ClassCastException.
        this.transform = (SuspendLambda) function3;
    }

    @Override // app.task.Flow
    public final Flow copyWith(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Cast back to Function3 to fit the constructor; the same transform object is shared, not
        // copied.
        return new TransformedChannelFlow((Function3) this.transform, this.flow, coroutineContext, capacity, bufferOverflow);
    }

    @Override // app.task.ChannelFlow
    public final Object collectScoped(flow.FlowCollector flowCollector, Continuation continuation) {
        // Binds this flow and the downstream collector into the body that runScoped will execute.
        TransformContinuation transformContinuation = new TransformContinuation(this, flowCollector, null);
        // Runs that body in a child scope tied to the caller's continuation. Suspension is passed
        // through, and any other result becomes Unit.
        Object result = CoroutineLauncher.runScoped(transformContinuation, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
