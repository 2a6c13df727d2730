package app.http.response;

import app.continuation2.CoroutineContinuation;
import app.dispatch12.TaggedHandler;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;

/**
 * Represents continuation logic for the `executeWithRetry` method.
 * <p>
 * This class keeps track of the suspendable function's state machine and the result of its execution.
 */
public final class StreamContinuation extends CoroutineContinuation {
    /**
     * Held across suspension so executeWithRetry still has the scope after it resumes.
     */
    public CoroutineScope channel;

    public Object result;

    public int label;
    public final TaggedHandler owner;

    public StreamContinuation(TaggedHandler owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so executeWithRetry continues from the saved label instead
        // of starting over.
        this.label |= Integer.MIN_VALUE;

        return this.owner.executeWithRetry(this);
    }
}
