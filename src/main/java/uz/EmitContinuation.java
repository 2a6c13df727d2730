/*
 * Resumption frame for a suspended emitter.emit call. Resuming saves the passed value in result,
 * marks label as resumed and re-enters emit with this frame so it continues where it stopped.
 */
package uz;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class EmitContinuation extends CoroutineContinuation {

    public final FlowCollector emitter;
    public Object result;
    public int label;

    public EmitContinuation(FlowCollector pdfViewerCollector, Continuation continuation) {
        super(continuation);
        this.emitter = pdfViewerCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // sign bit marks a resumed call for the state machine
        label |= 0x80000000;
        return emitter.emit(null, this);
    }
}
