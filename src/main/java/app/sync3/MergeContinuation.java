/*
 * Continuation for AppRepository.removeByIds that stores the resume value, sets the sign bit on
 * its label and calls removeByIds again with itself.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MergeContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Target of the re-entry call on every resume; assigned once in the constructor.
     */
    public final AppRepository repository;

    public MergeContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return repository.removeByIds(null, this);
    }
}
