/*
 * Carries the suspended state of MultiTask.invokeSuspend, with the resume value in result and the
 * resume point in label.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.core4.MultiTask;

public final class QueueContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final MultiTask this$0;

    public QueueContinuation(MultiTask multiTask, ContinuationImpl completion) {
        super(completion);
        this.this$0 = multiTask;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, keeping its other bits, then re-enters
        // MultiTask.invokeSuspend with this object as its only argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.invokeSuspend(this);
    }
}
