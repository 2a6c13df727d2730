/*
 * Continuation for AppRepository.deleteByIds that records each resume value, flags its label and
 * calls deleteByIds again passing itself.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CloseContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public CloseContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null goes in the first argument; this same instance keeps label and result across
        // resumes.
        return repository.deleteByIds(null, this);
    }
}
