/*
 * Carries the suspended state of TypedHolder.fetchIds, keeping the resume value in result and the
 * resume point in label.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.client2.TypedHolder;

public final class FetchIdsContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final TypedHolder this$0;

    public FetchIdsContinuation(TypedHolder holder, ContinuationImpl completion) {
        super(completion);
        this.this$0 = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters fetchIds with null as
        // the argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.this$0.fetchIds(null, this);
        return result2;
    }
}
