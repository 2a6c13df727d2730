/*
 * Lets DelegatingHandler.checkAccess suspend and resume: invokeSuspend saves the result, sets the
 * label's sign bit to mark a resume, and calls checkAccess again with itself.
 */
package app.featured;

import app.bridge4.DelegatingHandler;

public final class GatewayContinuation extends af1.c_2 {
    public Object result;
    public final DelegatingHandler gateway;
    public int label;

    public GatewayContinuation(DelegatingHandler delegatingHandler, af1.c_2 continuation) {
        super(continuation);
        this.gateway = delegatingHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.gateway.checkAccess(null, this);
    }
}
