/*
 * Carries the locals that a suspended fetchUnreadIds call on a RequestDispatcher needs across
 * suspension: several sets, a list, a name, an index and a pending value. It resumes that call
 * with the value it is given.
 */
package app.continuation4;

import java.util.List;
import java.util.Set;

import app.continuation2.CoroutineContinuation;
import app.database.dao.RequestDispatcher;

public final class FetchUnreadIdsContinuation extends CoroutineContinuation {
    public Set savedTags;
    public Set savedValues;
    public List savedItems;
    public String savedName;
    public int savedIndex;
    public Set savedKeys;
    public int label;
    public TracksWithActive pendingState;
    public final RequestDispatcher owner;
    public Object result;

    public FetchUnreadIdsContinuation(RequestDispatcher owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Sets only the sign bit, so a label of 3 reads -2147483645 afterwards.
        label |= Integer.MIN_VALUE;
        return owner.fetchUnreadIds(null, this);
    }
}
