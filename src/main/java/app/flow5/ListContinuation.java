/*
 * Holds the resume state of FollowRepository.pruneStaleFollows. invokeSuspend saves the incoming
 * value in result and calls that method again with this continuation and null for its first two
 * arguments.
 */
package app.flow5;

import java.util.List;

/**
 * Coroutine continuation for FollowRepository.pruneStaleFollows().
 */
public final class ListContinuation extends af1.c_2 {
    public Object result;
    public int state;
    public final FollowRepository owner;
    public List items;

    public ListContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // OR-ing Integer.MIN_VALUE sets only the sign bit, so state 1 becomes -2147483647.
        this.state |= Integer.MIN_VALUE;
        return this.owner.pruneStaleFollows(null, null, this);
    }
}
