/*
 * Lets TaggedHolder.fetchEvent suspend. On resumption the result is stored, the label gains its
 * sign bit and fetchEvent is re-entered with this frame.
 */
package app.featured;

import app.wrappers.TaggedHolder;

public final class GatewayDataContinuation extends af1.c_2 {
    public Object result;
    public final TaggedHolder gateway;
    public int label;

    public GatewayDataContinuation(TaggedHolder taggedHolder, af1.c_2 continuation) {
        super(continuation);
        this.gateway = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.gateway.fetchEvent(null, this);
    }
}
