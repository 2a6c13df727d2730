/*
 * Continuation for AppRepository.clearByIds: it saves the resume value, sets its label's sign bit
 * and re-enters clearByIds with itself.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ClearContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    /**
     * Target of the re-entry call on each resume; assigned once in the constructor.
     */
    public final AppRepository repository;

    public ClearContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return repository.clearByIds(null, this);
    }
}
