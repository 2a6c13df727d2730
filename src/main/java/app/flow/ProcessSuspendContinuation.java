/*
 * Saved state for one suspended run of EventCacheDao.recordHistory, keeping the DAO, a String and
 * an EventEntity across a suspension. On resume it stores the result and calls recordHistory
 * again, passing null for its three other arguments.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import events.EventEntity;

public final class ProcessSuspendContinuation extends ContinuationImpl {
    public EventCacheDao L$0;
    public String L$1;
    public EventEntity L$2;
    public int label;
    public Object result;
    public final EventCacheDao this$0;

    public ProcessSuspendContinuation(EventCacheDao eventCacheDao, Continuation continuation) {
        super(continuation);
        this.this$0 = eventCacheDao;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EventCacheDao.recordHistory(this.this$0, null, null, null, this);
    }
}
