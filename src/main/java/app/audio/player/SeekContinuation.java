/*
 * Holds resume state for AudioPlaybackController.fadeOutAndPause. When resumed, it records the
 * result, marks label and calls fadeOutAndPause again with null first and itself as the
 * continuation.
 */
package app.audio.player;

import app.playback.ExoPlayerWrapper;

public final class SeekContinuation extends ff1.c_2 {
    /**
     * This field and the others up to format are neither read nor written within this class.
     */
    public long endTime;
    public String message;
    public float progress;
    public float rate;
    public int count;
    public int index;
    public long startTime;
    public ExoPlayerWrapper format;
    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public SeekContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR sets only the sign bit, so the lower bits of label survive the re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.controller.fadeOutAndPause(null, this);
    }
}
