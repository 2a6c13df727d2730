/*
 * Holds the suspended state of AppRepository.writeMessages, saving the resume value and label,
 * then re-entering writeMessages with this object as continuation.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public ResolveContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Null fills the first argument; this instance supplies the continuation, so its fields
        // persist.
        return repository.writeMessages(null, this);
    }
}
