/*
 * Runs one of two fixed player adjustments as a coroutine body. The constructor used picks the
 * kind, create and invoke copy the kind and flag into a new instance for each run, and
 * invokeSuspend acts on the engine's player cast to PlaybackController. The mute branch saves the
 * volume in the engine's playbackSpeed field and the unmute branch reads it back. An unmute
 * therefore restores the level saved by the latest mute handled here, unless other code has
 * written that field.
 */
package app.playback2;

import app.core.AppCompatDelegateBase;
import engine.PlaybackController;
import flow.StateHolder;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import app.player3.BufferingStatus;
import app.player3.IdleStatus;
import app.player3.PlayingStatus;

// PlaybackEngine suspend lambdas, selected by kind.
// 0: enables captions unless muted and applies play-when-ready; any other kind: mutes the player
// (saving its volume) or restores the saved volume.
public final class PlayWhenReadyLambda extends SuspendLambda implements Function2 {

    /**
     * For kind 0 this is the play-when-ready value to apply. For kind 1 it is the live argument:
     * true means mute and false means unmute.
     */
    public final boolean playWhenReady;
    public final PlaybackEngine player;
    public final int kind;

    public PlayWhenReadyLambda(PlaybackEngine p, boolean autoPlay, Continuation c) { super(2, c); this.kind = 0; this.player = p; this.playWhenReady = autoPlay; }
    /**
     * Takes the same parameter types as the kind 0 constructor in a different order, and that
     * order alone selects kind 1.
     */
    public PlayWhenReadyLambda(boolean live, PlaybackEngine p, Continuation c) { super(2, c); this.kind = 1; this.playWhenReady = live; this.player = p; }

    @Override public final Continuation create(Object value, Continuation completion) {
        switch (kind) {
            case 0: return new PlayWhenReadyLambda(player, playWhenReady, completion);
            default: return new PlayWhenReadyLambda(playWhenReady, player, completion);
        }
    }

    /**
     * Each call builds a new instance bound to the given continuation and runs it at once with
     * Unit as the resumed value. Both branches do the same thing.
     */
    @Override public final Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: return ((PlayWhenReadyLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
            default: return ((PlayWhenReadyLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override public final Object invokeSuspend(Object result) {
        switch (kind) {
            case 0: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                // Captions follow the engine's muted flag: muted gives false and unmuted gives
                // true.
                player.setCaptionsEnabled(!player.muted);
                ((PlaybackController) player.player).setPlayWhenReady(playWhenReady);
                return Unit.INSTANCE;
            }
            default: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                // Mute path: the current volume is read first and kept in playbackSpeed, then the
                // output is set to zero. For example, a volume of 0.7 is saved as 0.7 and comes
                // back when the unmute path runs.
                if (playWhenReady) {
                    PlaybackController cur = (PlaybackController) player.player;
                    cur.checkAccess();
                    player.playbackSpeed = cur.volume;
                    ((PlaybackController) player.player).setVolume(0.0f);
                    player.setCaptionsEnabled(false);
                } else {
                    // Unmute path: the saved level goes back to the player before the status is
                    // checked.
                    StateHolder state = player.stateFlow;
                    ((PlaybackController) player.player).setVolume(player.playbackSpeed);
                    Object v = state.stateFlow.getValue();
                    // The status counts as active when it is PlayingStatus, IdleStatus or
                    // BufferingStatus. Each check reads the flow value again.
                    boolean thoroughlyPlaying = v instanceof PlayingStatus;
                    if (!thoroughlyPlaying) {
                        v = state.stateFlow.getValue();
                        if (!(v instanceof IdleStatus)) {
                            v = state.stateFlow.getValue();
                            thoroughlyPlaying = v instanceof BufferingStatus;
                        } else {
                            thoroughlyPlaying = true;
                        }
                    }
                    boolean wasPlaying = ((PlaybackController) player.player).isPlaying();
                    // Captions come back on when the player reports playing or the status counts
                    // as active. Otherwise they are left unchanged.
                    if (wasPlaying || thoroughlyPlaying) {
                        player.setCaptionsEnabled(true);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
