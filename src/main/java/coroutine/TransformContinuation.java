/*
 * Holds the state of one suspended NetworkAndSessionHelper.applyFollowActions call, keeping a
 * PreviewLambdas fragment and a Success state. On resumption it calls applyFollowActions(null,
 * this).
 */
package coroutine;

import app.entitlement.ui.Success;
import app.util9.NetworkAndSessionHelper;

public final class TransformContinuation extends af1.c_2 {
    public final NetworkAndSessionHelper owner;
    public PreviewLambdas fragment;
    public int label;
    public Object result;
    public Success state;

    public TransformContinuation(NetworkAndSessionHelper networkAndSessionHelper, af1.c_2 continuation) {
        super(continuation);
        this.owner = networkAndSessionHelper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.owner.applyFollowActions(null, this);
    }
}
