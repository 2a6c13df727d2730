/*
 * Keeps the suspended state of AppRepository.getMessageByBodyUrl, recording each resume value and
 * label before calling getMessageByBodyUrl again with this object.
 */
package app.sync3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DownloadContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final AppRepository repository;

    public DownloadContinuation(AppRepository repository, ContinuationImpl continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the state machine as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Example: label 3 becomes 0x80000003, so the step index is still readable in the low
        // bits.
        return repository.getMessageByBodyUrl(null, this);
    }
}
