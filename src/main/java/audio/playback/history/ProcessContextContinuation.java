/*
 * Carries the suspended state of TypedHolder.processContext, keeping a PlaybackParam in L$0 and
 * two strings in L$1 and L$2 across a suspension.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.client2.TypedHolder;

public final class ProcessContextContinuation extends ContinuationImpl {
    public PlaybackParam L$0;
    public String L$1;
    public String L$2;
    public Object result;
    public int label;
    public final TypedHolder this$0;

    public ProcessContextContinuation(TypedHolder holder, ContinuationImpl completion) {
        super(completion);
        this.this$0 = holder;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters processContext with
        // null and this object, whose fields hold the saved values.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.this$0.processContext(null, this);
        return result2;
    }
}
