/*
 * Continuation for AppRepository.getMessageById: it stores the resume value, flags its label and
 * calls getMessageById again with itself as the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UploadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public UploadContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null goes in the first argument; this same instance carries label and result back.
        return repository.getMessageById(null, this);
    }
}
