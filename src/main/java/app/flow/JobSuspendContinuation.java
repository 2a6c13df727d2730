/*
 * Saved state for one suspended run of EventCacheDao.pruneStaleRows. The L$ fields and I$0 hold
 * its locals across a suspension. invokeSuspend stores the resumed result and calls pruneStaleRows
 * again with this object.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class JobSuspendContinuation extends ContinuationImpl {
    public EventCacheDao L$0;
    public List L$1;
    public List L$2;
    public List L$3;
    public List L$4;
    public int I$0;
    public int label;
    public Object result;
    public final EventCacheDao this$0;

    public JobSuspendContinuation(EventCacheDao eventCacheDao, Continuation continuation) {
        super(continuation);
        this.this$0 = eventCacheDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventCacheDao.pruneStaleRows(this.this$0, this);
    }
}
