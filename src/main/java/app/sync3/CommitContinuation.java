package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Continuation for AppRepository.getActiveMessages: it records the value resumed with, flags the
 * label and calls getActiveMessages again with itself.
 */
public final class CommitContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public CommitContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: label 2 turns into 0x80000002 before this call, the step kept in its low bits.
        return repository.getActiveMessages(this);
    }
}
