/*
 * Continuation for AppRepository.messageExists that records its resume value, flags the label and
 * calls messageExists again, passing itself as the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ValidateContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public ValidateContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null goes in the first argument; the same instance keeps label and result between
        // resumes.
        return repository.messageExists(null, this);
    }
}
