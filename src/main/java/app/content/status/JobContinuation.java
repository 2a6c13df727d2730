/*
 * Keeps the state of a suspended ReadStatusRepository.observeContentReadStatus call. Resuming
 * records the result, flags label and calls that method again with a null first argument and this
 * object.
 */
package app.content.status;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class JobContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public String key;
    public final ReadStatusRepository source;

    public JobContinuation(ReadStatusRepository readStatusRepository, ContinuationImpl continuation) {
        super(continuation);
        this.source = readStatusRepository;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // OR with Integer.MIN_VALUE sets just the top bit and keeps the rest of label.
        this.label |= Integer.MIN_VALUE;
        return this.source.observeContentReadStatus(null, this);
    }
}
