/*
 * Suspension frame for AppRepository.getActiveMessageIds that stores the resume value, marks its
 * label and re-enters getActiveMessageIds passing itself as the continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlushContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Target whose getActiveMessageIds is re-invoked on every resume; set once in the constructor.
     */
    public final AppRepository repository;

    public FlushContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return repository.getActiveMessageIds(this);
    }
}
