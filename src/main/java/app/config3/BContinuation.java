/*
 * Holds the suspended state of HomeCollectionRepository.fetchCollectionItems and calls it again
 * with this object when resumed. A suspension marker is returned unchanged so the caller suspends
 * as well, and any other value comes back wrapped in a t.
 */
package app.config3;

import bf1.t;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final HomeCollectionRepository this$0;

    public BContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label flags this call as a resumption of this saved frame rather
        // than a fresh call.
        this.label |= Integer.MIN_VALUE;
        Object value = this.this$0.fetchCollectionItems(null, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new t(value);
    }
}
