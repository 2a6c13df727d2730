/*
 * ChannelFlow that collects its source flow straight into the given collector. The first
 * constructor fills in defaults from a bit mask, and the second takes all values as given.
 */
package app.task;

import channels.BufferOverflow;

import coroutines.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

public final class BufferedChannelFlow extends ChannelFlow {
    // The bits of defaults mark which of capacity, context and overflow take their default values.
    public BufferedChannelFlow(flow.Flow flow, CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow, int defaults) {
        // Example: defaults = 6 sets bits 4 and 2, so capacity becomes -3 and the context
        // EmptyCoroutineContext, while overflow keeps the argument. Only bit 8 forces SUSPEND.
        super((defaults & 4) != 0 ? -3 : capacity, (defaults & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext, (defaults & 8) != 0 ? BufferOverflow.SUSPEND : bufferOverflow, flow);
    }

    @Override // app.task.Flow
    public final Flow copyWith(CoroutineContext coroutineContext, int capacity, BufferOverflow bufferOverflow) {
        // Uses the plain constructor, so the new capacity, context and overflow are kept exactly,
        // with no default bits applied.
        return new BufferedChannelFlow(capacity, coroutineContext, bufferOverflow, this.flow);
    }

    @Override // app.task.ChannelFlow
    public final flow.Flow getFlow() {
        return this.flow;
    }

    @Override // app.task.ChannelFlow
    public final Object collectScoped(flow.FlowCollector flowCollector, Continuation continuation) {
        // Collects the source directly, with no extra coroutine or channel. A suspended result is
        // passed through, and anything else becomes Unit.
        Object result = this.flow.collect(flowCollector, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    public BufferedChannelFlow(int capacity, CoroutineContext coroutineContext, BufferOverflow bufferOverflow, flow.Flow flow) {
        super(capacity, coroutineContext, bufferOverflow, flow);
    }
}
