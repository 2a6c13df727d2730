/*
 * Keeps the suspended state of AppConfigApplier.loadRemoteSegments. invokeSuspend stores the
 * resumed value, sets the sign bit of stateBits without touching the lower bits, and re-enters
 * loadRemoteSegments with this object as its only argument.
 */
package app.dispatch3;

import app.continuation2.CoroutineContinuation;
import app.remoteconfig4.AppConfigApplier;

public final class OwnerJContinuation extends CoroutineContinuation {

    public final AppConfigApplier owner;

    public Object result;

    public int stateBits;

    public AppConfigApplier savedOwner;

    public OwnerJContinuation(AppConfigApplier owner, CoroutineContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.stateBits |= Integer.MIN_VALUE;
        return this.owner.loadRemoteSegments(this);
    }
}
