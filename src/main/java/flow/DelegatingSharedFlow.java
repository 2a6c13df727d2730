/*
 * Wraps a ReplaySharedFlow behind the SharedFlowSource view. Collection and the replay cache go
 * straight to it, while any buffering request is routed through DaoHolderF.buffer.
 */
package flow;

import java.util.List;

import app.task.BufferedFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class DelegatingSharedFlow implements SharedFlowSource, Flow, BufferedFlow {
    /**
     * Set once at construction; every method below reads it, so the wrapper keeps no state of its
     * own.
     */
    public final SharedFlowSource upstream;

    public DelegatingSharedFlow(ReplaySharedFlow source) {
        this.upstream = source;
    }

    @Override
    public final Flow buffered(CoroutineContext context, int capacity, BufferOverflow bufferOverflow) {
        // Passes this wrapper rather than upstream, so the buffered flow still collects through
        // the forwarding collect below.
        return DaoHolderF.buffer(this, context, capacity, bufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return upstream.collect(flowCollector, continuation);
    }

    @Override
    public final List replayCache() {
        return upstream.replayCache();
    }
}
