/*
 * Keeps the progress of a suspended buildQueueTracks call on the captured view model and resumes
 * it by storing the result and calling buildQueueTracks again with itself.
 */
package app.buildqueue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspend state of BuildQueueViewModel.buildQueueTracks.
public final class BuildQueueTracksContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final BuildQueueViewModel viewModel;

    public BuildQueueTracksContinuation(BuildQueueViewModel buildQueueViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = buildQueueViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // The sign bit marks the re-entry as a resume, and the lower bits are kept.
        this.label |= Integer.MIN_VALUE;
        return BuildQueueViewModel.buildQueueTracks(this.viewModel, this);
    }
}
