/*
 * Carries one suspended emit call of a DownloadMappingCollector; resuming stores the value and
 * calls emit again with null as the value and itself as the continuation.
 */
package coroutines2;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Continuation for the {@code emit(value, continuation)} method of {@link DownloadMappingCollector}.
 */
public final class DelegateEmitContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public int state;
    public final FlowCollector emitter;

    public DelegateEmitContinuation(FlowCollector collectorLogging, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.emitter = collectorLogging;
    }

    @Override
    public final Object invokeSuspend(Object suspendResult) {
        // Save the result and mark the state as resumed.
        this.result = suspendResult;
        // Integer.MIN_VALUE is the single top bit, so OR-ing it keeps the step number; for
        // example, 1 becomes 0x80000001.
        this.state |= Integer.MIN_VALUE;

        // Re-enter the suspend function with this continuation.
        return emitter.emit(null, this);
    }
}
