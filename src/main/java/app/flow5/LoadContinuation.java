/*
 * Holds the resume state of FollowRepository.mergeFollowResponses. invokeSuspend saves the
 * incoming value in result, flags state, and calls that static method with owner as its first
 * argument and this continuation as its last.
 */
package app.flow5;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Coroutine continuation for FollowRepository.mergeFollowResponses().
 */
public final class LoadContinuation extends af1.c_2 {
    public ArrayList items;
    public Object result;
    public int state;
    public Iterator iterator;
    public final FollowRepository owner;
    public List pending;

    public LoadContinuation(FollowRepository repositoryVar, af1.c_2 coroutinecontinuation) {
        super(coroutinecontinuation);
        this.owner = repositoryVar;
    }

    @Override
    public final Object invokeSuspend(Object result2) {
        this.result = result2;
        // Only the sign bit is set, and the low bits are unchanged: state 3 becomes -2147483645.
        this.state |= Integer.MIN_VALUE;
        return FollowRepository.mergeFollowResponses(this.owner, null, null, this);
    }
}
