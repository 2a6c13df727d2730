/*
 * Holds a label and a pending TracksAtEnd for a suspended removeDuplicateItems on a
 * ServiceAdapter, storing the resume value and calling the method again with itself.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.viewmodel.ServiceAdapter;

public final class RemoveDuplicateItemsContinuation extends CoroutineContinuation {
    public int label;
    public final ServiceAdapter owner;
    public TracksAtEnd pendingState;
    public Object result;

    public RemoveDuplicateItemsContinuation(ServiceAdapter owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // The sign bit is ORed in, so label 3 turns into -2147483645.
        label |= Integer.MIN_VALUE;
        return owner.removeDuplicateItems(null, this);
    }
}
