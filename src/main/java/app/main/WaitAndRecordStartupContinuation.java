/*
 * Carries the suspended state of MainActivityViewModel.waitAndRecordStartup, re-entering it with
 * this frame once the awaited value arrives.
 */
package app.main;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class WaitAndRecordStartupContinuation extends ContinuationImpl {
    public int label;
    public final MainActivityViewModel owner;
    public Object value;

    public WaitAndRecordStartupContinuation(MainActivityViewModel owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.value = value;
        // Flagging the sign bit signals a resumption, so no new frame is made.
        this.label |= Integer.MIN_VALUE;
        return MainActivityViewModel.waitAndRecordStartup(this.owner, this);
    }
}
