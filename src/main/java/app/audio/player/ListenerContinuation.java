/*
 * Holds resume state for AudioPlaybackController.updatePlaylistIndex. When resumed, it stores the
 * result, marks label and calls updatePlaylistIndex again with null first and itself as the
 * continuation.
 */
package app.audio.player;

import audio.model.AudioTrack;

public final class ListenerContinuation extends ff1.c_2 {
    /**
     * This field, message and position are not used within this class.
     */
    public AudioTrack metadata;
    public String message;
    public int position;
    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public ListenerContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.updatePlaylistIndex(null, this);
    }
}
