/*
 * Holds the suspended state of the static HomeCollectionRepository.clearCachedCollections. On
 * resume it calls the method again with the owning repository as the first argument and itself as
 * the continuation.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public AContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the saved frame.
        this.label |= Integer.MIN_VALUE;
        return HomeCollectionRepository.clearCachedCollections(this.this$0, this);
    }
}
