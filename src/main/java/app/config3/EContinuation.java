/*
 * Holds the suspended state of HomeCollectionRepository.fetchHomeCollections and calls it again
 * when resumed, passing itself so the method continues from the recorded label.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public EContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The first argument is null on re-entry, and its result is returned unwrapped.
        return this.this$0.fetchHomeCollections(null, this);
    }
}
