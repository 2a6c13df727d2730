/*
 * Holds the suspended state of HomeCollectionRepository.loadHomeCollections, the frame here with
 * the most saved values. On resume it calls the method again with itself and wraps a finished
 * result in a t. The suspension marker is passed through unchanged.
 */
package app.config3;

import app.cache.ResponseCache;
import bf1.t;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class FContinuation extends ContinuationImpl {
    public ResponseCache L$0;
    public List L$1;
    public Object L$2;
    public Object L$3;
    public long J$0;
    public long J$1;
    public long J$2;
    public long J$3;
    public int I$0;
    public int I$1;
    public int label;
    public Object result;
    public boolean Z$0;
    public boolean Z$1;
    public final HomeCollectionRepository this$0;

    public FContinuation(HomeCollectionRepository homeCollectionRepository, ContinuationImpl completion) {
        super(completion);
        this.this$0 = homeCollectionRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // On re-entry the two leading arguments are null and false.
        Object value = this.this$0.loadHomeCollections(null, false, this);
        return value == CoroutineSingletons.COROUTINE_SUSPENDED ? value : new t(value);
    }
}
