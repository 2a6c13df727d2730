/*
 * Carries the suspended state of HistorySync.saveHistory, with the resume value in result and the
 * resume point in label.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveHistoryContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final HistorySync this$0;

    public SaveHistoryContinuation(HistorySync historySync, ContinuationImpl completion) {
        super(completion);
        this.this$0 = historySync;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters saveHistory with null
        // as the argument and this object as the continuation.
        this.label |= Integer.MIN_VALUE;
        Object result2 = this.this$0.saveHistory(null, this);
        return result2;
    }
}
