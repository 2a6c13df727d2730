/*
 * Resume state for ResumeAction.resume: invokeSuspend saves the incoming value in result and calls
 * resume again with this object.
 */
package app.continuation4;

import app.continuation2.CoroutineContinuation;
import app.flow3.ResumeAction;

public final class ResumeContinuation extends CoroutineContinuation {
    public int label;
    public final ResumeAction owner;
    public Object result;

    public ResumeContinuation(ResumeAction owner, CoroutineContinuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        // Label 1 becomes -2147483647; the lower bits are kept.
        label |= Integer.MIN_VALUE;
        return owner.resume(this);
    }
}
