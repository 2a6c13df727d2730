/*
 * Carries a suspended buildCustomQueue call across suspension by storing the step result and
 * label, and re-enters buildCustomQueue with itself when resumed.
 */
package app.buildqueue;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import tracks.TrackItem;

// Suspend state of BuildQueueViewModel.buildCustomQueue.
public final class BuildCustomQueueContinuation extends ContinuationImpl {
    /**
     * A track item held across a suspension point, so it is still available when the call resumes.
     */
    public TrackItem trackItem;
    public Object result;
    public int label;
    public final BuildQueueViewModel viewModel;

    public BuildCustomQueueContinuation(BuildQueueViewModel buildQueueViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = buildQueueViewModel;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return BuildQueueViewModel.buildCustomQueue(this.viewModel, this);
    }
}
