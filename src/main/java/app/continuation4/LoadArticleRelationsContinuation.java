/*
 * Keeps a list and a pending SelectedAudioTracks between suspensions of loadArticleRelations on a
 * TaggedHolder; the resume value lands in result before the method is called again.
 */
package app.continuation4;

import java.util.List;

import app.continuation2.CoroutineContinuation;
import anr.TaggedHolder;

public final class LoadArticleRelationsContinuation extends CoroutineContinuation {
    public List savedList;
    public int label;
    public SelectedAudioTracks pendingState;
    public final TaggedHolder owner;
    public Object result;

    public LoadArticleRelationsContinuation(TaggedHolder owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // A label of 1 becomes -2147483647 here, since only the sign bit is added.
        label |= Integer.MIN_VALUE;
        return owner.loadArticleRelations(null, this);
    }
}
