/*
 * Holds the resume state of FollowRepository.reconcileFollows. invokeSuspend saves the incoming
 * value in result and calls that method again with this continuation and null for its other two
 * arguments.
 */
package app.flow5;

import java.util.ArrayList;

/**
 * Coroutine continuation for FollowRepository.reconcileFollows().
 */
public final class CollectContinuation extends af1.c_2 {
    public ArrayList items;
    public Object result;
    public int state;
    public final FollowRepository owner;

    public CollectContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit and keeps the low bits, so state 1
        // becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.reconcileFollows(null, null, this);
    }
}
