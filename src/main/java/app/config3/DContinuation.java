/*
 * Holds the suspended state of HomeCollectionRepository.fetchTwibCollection and re-enters it with
 * this object on resume. A finished value is wrapped in a t, while the suspension marker passes
 * through as is so that suspension propagates upward.
 */
package app.config3;

import bf1.t;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public DContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the saved frame.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.fetchTwibCollection(this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new t(value);
    }
}
