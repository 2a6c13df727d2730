/*
 * Keeps the suspended state of MediaPlayerViewModel.handleStateChange between resumptions. The
 * three state fields hold values across a suspension, and label tracks the resume point.
 */
package app.player.state;

import app.continuation2.CoroutineContinuation;

import app.player.ui.PlayerBaseState;

import app.player3.PlaybackStatus;

/**
 * Continuation state for the suspend function {@code MediaPlayerViewModel.handleStateChange}.
 */
public final class PlayerViewModelContinuation extends CoroutineContinuation {
    public final MediaPlayerViewModel viewModel;
    public PlaybackStatus previousStatus;
    public PlaybackStatus playbackStatus;
    public PlayerBaseState playerBaseState;
    public Object result;
    public int label;

    public PlayerViewModelContinuation(MediaPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    /**
     * Stores the resumed value and sets the sign bit of label. It then re-enters handleStateChange
     * with null for the three middle arguments and this continuation as the last one.
     */
    @Override
    public Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return MediaPlayerViewModel.handleStateChange(
            this.viewModel, null,
            null, null,
            this
        );
    }
}
