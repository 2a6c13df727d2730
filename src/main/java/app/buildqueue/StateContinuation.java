/*
 * Holds the state of a suspended shouldPlayNext call and resumes it by re-entering shouldPlayNext
 * with itself.
 */
package app.buildqueue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of BuildQueueViewModel.shouldPlayNext.
public final class StateContinuation extends ContinuationImpl {
    public boolean savedFlag;
    public Object result;
    public int label;
    public final BuildQueueViewModel viewModel;

    public StateContinuation(BuildQueueViewModel buildQueueViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = buildQueueViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the sign bit but keeps the lower label bits, so the re-entry is seen as a resume.
        this.label |= Integer.MIN_VALUE;
        return BuildQueueViewModel.shouldPlayNext(this.viewModel, false, this);
    }
}
