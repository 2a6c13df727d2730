/*
 * Holds resume state for AudioPlaybackController.loadState. When resumed, it records the result,
 * marks label and re-enters loadState with itself.
 */
package app.audio.player;

public final class LoadContinuation extends ff1.c_2 {
    /**
     * Not read or written in this class.
     */
    public boolean flag;

    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public LoadContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.controller.loadState(this);
    }
}
