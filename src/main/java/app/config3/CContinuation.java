/*
 * Holds the suspended state of HomeCollectionRepository.fetchForYouTopics and calls it again when
 * resumed, passing itself so the method carries on from the point recorded in label.
 */
package app.config3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public CContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks the re-entry so that this frame is reused.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchForYouTopics(this);
    }
}
