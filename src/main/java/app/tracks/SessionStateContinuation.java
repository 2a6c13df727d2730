/*
 * Saves a SessionData and a list across a suspension of TaggedHolder.mergeArticles, then calls
 * mergeArticles again with null and itself when resumed.
 */
package app.tracks;

import java.util.List;

import holders.TaggedHolder;

public final class SessionStateContinuation extends coroutines.ContinuationBase {
    public SessionData state;
    public List types;
    public Object result;
    /**
     * State 3 reads as -2147483645 after the OR below; its low 31 bits still give 3.
     */
    public int label;
    public final TaggedHolder this$0;

    public SessionStateContinuation(TaggedHolder taggedHolder, coroutines.ContinuationBase continuation) {
        super(continuation);
        this.this$0 = taggedHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // sign bit marks the call as a resumption
        this.label |= Integer.MIN_VALUE;
        return this.this$0.mergeArticles(null, this);
    }
}
