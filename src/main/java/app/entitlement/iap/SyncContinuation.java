/*
 * Resume state for MultiCollector.handleList, built on a plain kotlin Continuation: each resume
 * records the result, sets the sign bit of label while keeping its lower bits, and calls
 * handleList with a null first argument and itself.
 */
package app.entitlement.iap;

import account.link.PageCursor;
import app.continuation2.CoroutineContinuation;
import app.dispatch25.MultiCollector;
import kotlin.coroutines.Continuation;
import java.util.List;

public final class SyncContinuation extends CoroutineContinuation {
    /**
     * The item list and page cursor are slots that handleList can fill to keep its progress
     * between suspensions; both start null.
     */
    public List items;
    public PageCursor cursor;
    public Object result;
    public int label;
    public final MultiCollector collector;

    public SyncContinuation(MultiCollector multiCollector, Continuation continuation) {
        super(continuation);
        this.collector = multiCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.collector.handleList(null, this);
    }
}
