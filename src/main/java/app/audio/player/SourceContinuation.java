/*
 * Holds resume state for AudioPlaybackController.playTrackById. When resumed, it stores the
 * result, marks label and calls playTrackById with two nulls and itself.
 */
package app.audio.player;

public final class SourceContinuation extends ff1.c_2 {
    /**
     * This field and key are not touched inside this class.
     */
    public String name;
    public String key;
    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public SourceContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.playTrackById(null, null, this);
    }
}
