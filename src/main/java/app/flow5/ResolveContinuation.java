/*
 * Holds the resume state of FollowRepository.unfollowItem, with a name, kind, LiskovResult source
 * and two counters. invokeSuspend saves the incoming value and calls unfollowItem again with this
 * continuation.
 */
package app.flow5;

import app.entitlement.ui.LiskovResult;
import app.follow.FollowKind;

/**
 * Coroutine continuation for FollowRepository.unfollowItem().
 */
public final class ResolveContinuation extends af1.c_2 {
    public String name;
    public FollowKind kind;
    public Object result;
    public LiskovResult source;
    public int state;
    public final FollowRepository owner;
    public int attempt, count;

    public ResolveContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, so state 2 becomes -2147483646.
        this.state |= Integer.MIN_VALUE;
        return this.owner.unfollowItem(null, null, this);
    }
}
