/*
 * Keeps a PlaybackSheet, the resumed result and the label for a suspended
 * PlayerViewModel.resolveAudioTrack call. invokeSuspend re-enters resolveAudioTrack with a null
 * argument and itself as the continuation.
 */
package app.player.ui2;

import app.player.sheet.PlaybackSheet;

public final class ResolveAudioTrackContinuation extends ff1.c_2 {
    public PlaybackSheet sheet;
    public Object result;
    public int label;
    public final PlayerViewModel viewModel;

    public ResolveAudioTrackContinuation(PlayerViewModel viewModel, ff1.c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.resolveAudioTrack(null, this);
    }
}
