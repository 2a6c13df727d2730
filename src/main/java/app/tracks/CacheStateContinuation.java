/*
 * Saves the locals of UseCaseHost.reconcileEpisodeFeed across a suspension (a FeedState, a list, a
 * set and an index) and re-enters that method when resumed.
 */
package app.tracks;

import java.util.List;
import java.util.Set;

import app.delegates.UseCaseHost;

public final class CacheStateContinuation extends coroutines.ContinuationBase {
    public FeedState feedState;
    public List items;
    public Set group;
    /**
     * A plain int, so it stays 0 until the suspended method stores a value; this class never
     * writes it.
     */
    public int groupIndex;
    public Object result;
    public int label;
    public final UseCaseHost this$0;

    public CacheStateContinuation(UseCaseHost useCaseHost, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = useCaseHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reconcileEpisodeFeed(null, this);
    }
}
