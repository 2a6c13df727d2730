/*
 * Carries the suspended state of DiagnosticsStore.runPeriodicWork, keeping one int in I$0 and two
 * longs in J$0 and J$1 between suspensions.
 */
package audio.playback.history;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.feedback.DiagnosticsStore;

public final class PeriodicWorkContinuation extends ContinuationImpl {
    public int I$0;
    public long J$0;
    public long J$1;
    public Object result;
    public int label;
    public final DiagnosticsStore this$0;

    public PeriodicWorkContinuation(DiagnosticsStore store, ContinuationImpl completion) {
        super(completion);
        this.this$0 = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // runPeriodicWork takes only the continuation, so the saved numbers on this object are all
        // it gets back on resume.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.runPeriodicWork(this);
    }
}
