/*
 * Lets ServiceAdapter.fetchEvent suspend. On resumption it saves the result, flags the label's
 * sign bit and calls fetchEvent again with this frame.
 */
package app.featured;

import app.viewmodel.ServiceAdapter;

public final class QueryContinuation extends af1.c_2 {
    public final ServiceAdapter source;
    public Object result;
    public int label;

    public QueryContinuation(ServiceAdapter serviceAdapter, af1.c_2 continuation) {
        super(continuation);
        this.source = serviceAdapter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.source.fetchEvent(null, this);
    }
}
