/*
 * Continuation for AppRepository.getDeletedMessages that records the value it resumes with, sets
 * the sign bit on its label, and hands itself back to getDeletedMessages.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public RetryContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Reusing this instance keeps result and label across each resumption.
        return repository.getDeletedMessages(this);
    }
}
