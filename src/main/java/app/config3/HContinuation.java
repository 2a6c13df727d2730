/*
 * Holds the suspended state of HomeCollectionRepository.fetchFilteredCollections and calls it
 * again when resumed, passing itself so that the method continues where label says it stopped.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public HContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags the re-entry, so this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchFilteredCollections(this);
    }
}
