/*
 * Resume frame for EventSink.emit. invokeSuspend stores the resumed result, sets the top bit of
 * resumeFlags and calls emit again with null and this continuation.
 */
package app.coroutines;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitResumeP extends ContinuationImpl {
    public Object result;
    public final FlowCollector sink;
    public int resumeFlags;

    public EmitResumeP(FlowCollector eventSink, Continuation continuation) {
        super(continuation);
        this.sink = eventSink;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        resumeFlags |= Integer.MIN_VALUE;
        return sink.emit(null, this);
    }
}
