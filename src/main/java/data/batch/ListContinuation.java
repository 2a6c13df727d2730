/*
 * Resumption frame for the static ContentFeedState.collect. The ArrayList being built is held in
 * list across suspensions, and collect is re-entered with the owner, null and this frame.
 */
package data.batch;

import java.util.ArrayList;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {
    public ArrayList list;
    public Object result;
    public int label;
    public final ContentFeedState owner;

    public ListContinuation(ContentFeedState owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit is set first, so the re-entered collect can tell this is a resumed call.
        this.label |= Integer.MIN_VALUE;
        return ContentFeedState.collect(this.owner, null, this);
    }
}
