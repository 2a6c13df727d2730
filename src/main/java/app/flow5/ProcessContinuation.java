/*
 * Holds the resume state of FollowRepository.followItem, including a name, a FollowKind and a
 * Success source. invokeSuspend saves the incoming value and calls followItem again with this
 * continuation.
 */
package app.flow5;

import app.entitlement.ui.Success;
import app.follow.FollowKind;

/**
 * Coroutine continuation for FollowRepository.followItem().
 */
public final class ProcessContinuation extends af1.c_2 {
    public String name;
    public FollowKind kind;
    public Object result;
    public Success source;
    public int state;
    public final FollowRepository owner;

    public ProcessContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.followItem(null, null, this);
    }
}
