/*
 * Holds the resume state for MultiCollector.emitUnlessPermissions. The public L$0 and
 * elements$iterator slots are not set or read here. invokeSuspend saves the delivered value, sets
 * bit 31 of resultState and calls emitUnlessPermissions again with null and this object.
 */
package app.background;

import kotlin.coroutines.Continuation;
import app.continuation2.CoroutineContinuation;
import app.dispatch25.MultiCollector;

import java.util.Iterator;

public final class RequestPermissionsContinuation extends CoroutineContinuation {
    public ApiService L$0;
    public Iterator elements$iterator;
    public Object result;
    public int resultState;
    public final MultiCollector this$0;

    public RequestPermissionsContinuation(MultiCollector multiCollector, Continuation continuation) {
        super(continuation);
        this.this$0 = multiCollector;
    }

    @Override // app.continuation2.CoroutineContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultState |= Integer.MIN_VALUE;
        MultiCollector multiCollector = this.this$0;
        return multiCollector.emitUnlessPermissions(null, this);
    }
}
