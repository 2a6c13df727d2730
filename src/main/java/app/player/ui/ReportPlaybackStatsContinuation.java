/*
 * Holds resume state for reportPlaybackStats, saving one audio track between suspensions. On
 * resumption, invokeSuspend keeps the delivered value in result, sets the sign bit of label and
 * calls reportPlaybackStats again with this object as its only argument.
 */
package app.player.ui;

import app.continuation2.CoroutineContinuation;

import audio.model.AudioTrack;

public final class ReportPlaybackStatsContinuation extends CoroutineContinuation {
    public AudioTrack savedTrack;
    public Object result;
    public int label;
    public final AudioPlayerViewModel viewModel;

    public ReportPlaybackStatsContinuation(AudioPlayerViewModel viewModel, CoroutineContinuation completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        int i = AudioPlayerViewModel.STABILITY;
        return this.viewModel.reportPlaybackStats(this);
    }
}
