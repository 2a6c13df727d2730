/*
 * Collects two kinds of flow values into the engine. Surface holders are applied to the player at
 * once. Media state updates become a publishMediaState call, followed by the pending callback if
 * one is set.
 */
package app.playback2;

import android.view.SurfaceHolder;
import engine.PlaybackController;
import app.player4.EventNotifier;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import mediastate.MediaStateUpdate;

// Flow collectors feeding the playback engine.
// kind 0: attaches or clears the video surface holder; any other kind: publishes media state updates.
public final class PlayerSurfaceCollector implements FlowCollector {

    public final PlaybackEngine player;
    public final int kind;

    public PlayerSurfaceCollector(PlaybackEngine p, int k) { this.player = p; this.kind = k; }

    @Override public final Object emit(Object value, Continuation completion) {
        if (kind == 0) {
            PlaybackEngine p = this.player;
            SurfaceHolder h = (SurfaceHolder) value;
            // A null holder clears the video surface instead of being passed on.
            if (h != null) {
                ((PlaybackController) p.player).setVideoSurfaceHolder(h);
            } else {
                ((PlaybackController) p.player).clearVideoSurface();
            }
            return Unit.INSTANCE;
        }
        return emitImpl(value, completion);
    }

    Object emitImpl(Object value, Continuation completion) {

        MediaStateUpdate state = (MediaStateUpdate)value;
        String lastMediaId = this.player.lastMediaId;
        // lastMediaId wins whenever it is set. With lastMediaId "a" and state.state "b", for
        // example, the engine publishes "a", and only a null lastMediaId lets "b" through.
        this.player.publishMediaState(lastMediaId == null?state.state:lastMediaId, state.playing, state.buffering);

        // pendingSkip runs after publishing, when set. It is not cleared here, so it runs again on
        // the next update.
        EventNotifier cb = this.player.pendingSkip;
        if(cb != null) {
            cb.invoke();
        }

        return Unit.INSTANCE;
    }
}
