/*
 * Holds the suspended state of HomeCollectionRepository.loadArticleIds and calls it again with
 * itself when resumed. It also keeps an ArrayList between suspensions in L$0.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class GContinuation extends ContinuationImpl {
    public ArrayList L$0;
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public GContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadArticleIds(this);
    }
}
