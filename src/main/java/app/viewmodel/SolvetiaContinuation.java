/*
 * Suspension frame for SolvetiaEngagementViewModel.loadState, holding the resume value, a label and
 * an AccountState slot.
 */
package app.viewmodel;

import account.AccountState;
import coroutines.SuspendFrame;

public final class SolvetiaContinuation extends SuspendFrame {
    public AccountState L$0;
    public Object result;
    public int label;
    public final SolvetiaEngagementViewModel this$0;

    public SolvetiaContinuation(SolvetiaEngagementViewModel solvetiaEngagementViewModel, SuspendFrame continuation) {
        super(continuation);
        this.this$0 = solvetiaEngagementViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so the rest of label is kept when this frame is passed to
        // loadState.
        this.label |= Integer.MIN_VALUE;
        return SolvetiaEngagementViewModel.loadState(this.this$0, this);
    }
}
