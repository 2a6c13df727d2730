/*
 * Saved state for a suspended UseCaseHost.hasAnyEntitlement call. It keeps a Logger2 across the
 * suspension, and on resume invokeSuspend calls that static method again with the host and itself.
 */
package continuations;

import app.delegates.UseCaseHost;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import logging.Logger2;

public final class PendingContinuation extends ContinuationImpl {
    public final UseCaseHost delegate;
    public Logger2 pending;
    public Object result;
    public int label;

    public PendingContinuation(UseCaseHost useCaseHost, ContinuationImpl continuation) {
        super(continuation);
        this.delegate = useCaseHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, and the lower bits keep which step to continue from.
        this.label |= Integer.MIN_VALUE;
        return UseCaseHost.hasAnyEntitlement(this.delegate, this);
    }
}
