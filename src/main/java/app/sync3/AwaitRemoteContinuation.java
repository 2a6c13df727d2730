/*
 * Holds one suspension point of AppRepository.syncMessages: the fields keep the resume value and
 * step label, and invokeSuspend calls syncMessages again with this same object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AwaitRemoteContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public AwaitRemoteContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: a label of 2 becomes 0x80000002, so the step bits survive under the sign bit.
        return repository.syncMessages(this);
    }
}
