/*
 * Holds resume state for AudioPlaybackController.playFromPlaylist. When resumed, it records the
 * result, marks label and re-enters that method with three nulls and itself as the continuation.
 */
package app.audio.player;

public final class ErrorContinuation extends ff1.c_2 {
    /**
     * This field, url and author are not read or written here.
     */
    public String title;
    public String url;
    public String author;
    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public ErrorContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.playFromPlaylist(null, null, null, this);
    }
}
