/*
 * Holds resumption state for PlayerViewModel.shouldShowNextTrack: when resumed, it records the
 * result and calls that function again with itself as the continuation.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

public final class SuspendingContinuation extends CoroutineContinuation {
    public int page;
    public final PlayerViewModel viewModel;
    public String title;
    public Object suspendResult;
    public int suspendState;

    public SuspendingContinuation(PlayerViewModel playerViewModel, CoroutineContinuation coroutineContinuation) {
        super(coroutineContinuation);
        this.viewModel = playerViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.suspendResult = obj;
        // Setting the sign bit marks the state as a resumption, following the usual coroutine
        // convention; the other bits of suspendState are kept.
        this.suspendState |= Integer.MIN_VALUE;
        return PlayerViewModel.shouldShowNextTrack(this.viewModel, null, null, this);
    }
}
