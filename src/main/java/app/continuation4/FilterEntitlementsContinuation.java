/*
 * Keeps a list and a label across suspension of filterEntitlements on a TaggedDelegate;
 * invokeSuspend records the incoming value in result and calls filterEntitlements again with this
 * object.
 */
package app.continuation4;

import java.util.List;

import app.continuation2.CoroutineContinuation;
import app.player.state.TaggedDelegate;

public final class FilterEntitlementsContinuation extends CoroutineContinuation {
    public int label;
    public List savedList;
    public final TaggedDelegate owner;
    public Object result;

    public FilterEntitlementsContinuation(TaggedDelegate owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Setting the sign bit turns a label of 1 into -2147483647.
        label |= Integer.MIN_VALUE;
        return owner.filterEntitlements(null, this);
    }
}
