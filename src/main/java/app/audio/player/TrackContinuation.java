/*
 * Holds resume state for AudioPlaybackController.resolveTrack. When resumed, it stores the result,
 * marks label and calls resolveTrack again with null as its first argument and itself as the
 * continuation.
 */
package app.audio.player;

import audio.model.AudioTrack;

public final class TrackContinuation extends ff1.c_2 {
    public int label;
    public final AudioPlaybackController controller;

    public Object result;
    /**
     * Not read or written in this class.
     */
    public AudioTrack resultTrack;

    public TrackContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.resolveTrack(null, this);
    }
}
