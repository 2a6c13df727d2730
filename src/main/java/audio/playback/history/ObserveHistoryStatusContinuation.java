/*
 * Carries the suspended state of SessionCoordinator.observeVideoHistoryStatus, keeping a
 * MultiIdsParam in L$0 and two StatusStream values in L$1 and L$2.
 */
package audio.playback.history;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.shared2.SessionCoordinator;
import streams.StatusStream;

public final class ObserveHistoryStatusContinuation extends ContinuationImpl {
    public MultiIdsParam L$0;
    public StatusStream L$1;
    public StatusStream L$2;
    public Object result;
    public int label;
    public final SessionCoordinator this$0;

    public ObserveHistoryStatusContinuation(SessionCoordinator coordinator, Continuation continuation) {
        super(continuation);
        this.this$0 = coordinator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label and keeps its low bits, then re-enters
        // observeVideoHistoryStatus with null, leaving the stored fields as the carried state.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.observeVideoHistoryStatus(null, this);
    }
}
