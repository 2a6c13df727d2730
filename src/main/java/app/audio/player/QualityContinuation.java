/*
 * Holds resume state for AudioPlaybackController.refreshPlaylist. When resumed, it records the
 * result, marks label and re-enters refreshPlaylist, passing itself first, then null and two false
 * flags.
 */
package app.audio.player;

import java.util.List;

public final class QualityContinuation extends ff1.c_2 {
    /**
     * This field, enabled, items and visible are not read or written inside this class.
     */
    public String caption;
    public boolean enabled;
    public List items;
    public boolean visible;
    public int label;
    public final AudioPlaybackController controller;

    public Object result;

    public QualityContinuation(AudioPlaybackController audioPlaybackController, ff1.c_2 continuation) {
        super(continuation);
        this.controller = audioPlaybackController;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Unlike the sibling continuations, this one passes the continuation as the first argument
        // rather than the last.
        return this.controller.refreshPlaylist(this, null, false, false);
    }
}
