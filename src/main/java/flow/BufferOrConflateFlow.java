/*
 * Exposes a BookmarkAction through HeaderState and forwards collection, the replay cache and the
 * current value to it unchanged. For small DROP_OLDEST buffer requests it returns itself instead
 * of adding a buffer.
 */
package flow;

import java.util.List;

import app.task.BufferedFlow;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class BufferOrConflateFlow implements HeaderState, Flow, BufferedFlow {
    public final HeaderState upstream;

    public BufferOrConflateFlow(BookmarkAction bookmarkAction) {
        this.upstream = bookmarkAction;
    }

    @Override
    public final Flow buffered(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        // Only capacities 0, 1 and -2 combined with DROP_OLDEST return this flow as is. For
        // example, capacity 1 with DROP_OLDEST returns this, while capacity 1 with SUSPEND, or
        // capacity 5 with DROP_OLDEST, falls through to DaoHolderF.buffer.
        if ((capacity >= 0 && capacity < 2) || capacity == -2) {
            if (onBufferOverflow == BufferOverflow.DROP_OLDEST) {
                return this;
            }
        }
        return DaoHolderF.buffer(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        return upstream.collect(collector, continuation);
    }

    @Override
    public final List replayCache() {
        return upstream.replayCache();
    }

    @Override
    public final Object getValue() {
        return upstream.getValue();
    }
}
