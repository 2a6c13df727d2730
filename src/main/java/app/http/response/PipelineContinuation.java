package app.http.response;

import app.continuation2.CoroutineContinuation;
import app.dispatch12.TaggedHandler;

/**
 * Represents continuation logic for the `drainAndClose` method.
 * <p>
 * This class keeps track of the suspendable function's state machine and the result of its execution.
 */
public final class PipelineContinuation extends CoroutineContinuation {
    public Object result;

    public int label;
    public final TaggedHandler owner;

    public PipelineContinuation(TaggedHandler owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so drainAndClose continues from the saved label.
        this.label |= Integer.MIN_VALUE;

        // Re-entered with this continuation, which carries the saved label and result.
        return this.owner.drainAndClose(null, this);
    }
}
