/*
 * Performs one player command per kind as a coroutine body, each time on the engine's current
 * player object. That object is cast to PlaybackController or PlayerBase, depending on the call
 * needed. create and invoke copy the kind into a new instance, invokeSuspend dispatches on it, and
 * each path passes the resumed value to throwIfFailed before acting. The play, pause and seek
 * commands then call updatePosition, and play and pause also return the engine's snapshotPosition
 * result.
 */
package app.playback2;

import app.core.AppCompatDelegateBase;
import engine.PlaybackController;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import playerbase.PlayerBase;

// Suspend actions on the player, selected by kind:
// 0: reads the playback speed; 1 and 2: stop playing when ready and disable captions; 3: play;
// 4: pause; 5: seek; any other kind: reads the current position.
public final class PlayerCommandLambda extends SuspendLambda implements Function2 {

    public final int kind;

    public final PlaybackEngine player;

    public PlayerCommandLambda(PlaybackEngine p, Continuation c, int k) { super(2, c); this.kind = k; this.player = p; }

    /**
     * Keeps the engine and the kind and changes only the completion, so the copy runs the same
     * command.
     */
    @Override public final Continuation create(Object value, Continuation completion) {
        return new PlayerCommandLambda(player, completion, kind);
    }

    @Override public final Object invoke(Object p1, Object p2) {
        return ((PlayerCommandLambda) create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override public final Object invokeSuspend(Object result) {
        switch (kind) {
            // The speed is boxed as a Float because the lambda returns Object.
            case 0: return new Float(readVolume(result));
            // Kinds 1 and 2 take the same steps: play-when-ready is turned off, then captions are
            // turned off.
            case 1: pauseBlocking(result); return Unit.INSTANCE;
            case 2: {
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                AppCompatDelegateBase.throwIfFailed(result);
                ((PlaybackController) player.player).setPlayWhenReady(false);
                player.setCaptionsEnabled(false);
                return Unit.INSTANCE;
            }
            // Kinds 3 and 4 return the engine's position snapshot rather than Unit.
            case 3: return resumeBlocking(result);
            case 4: return closePrimary(result);
            case 5: toggleSyncBlocking(result); return Unit.INSTANCE;
            // Any kind above 5, or any negative kind, lands here and boxes the position as a Long.
            default: return new Long(readPosition(result));
        }
    }

    private float readVolume(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        // The value comes from the speed in the playback parameters, not from any volume setting.
        float speed = ((PlaybackController) this.player.player).getPlaybackParameters().speed;
        return speed;

    }

    private void pauseBlocking(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        ((PlaybackController) this.player.player).setPlayWhenReady(false);
        this.player.setCaptionsEnabled(false);

    }

    private Object resumeBlocking(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        ((PlayerBase) this.player.player).play();
        // updatePosition runs after play, so the position it records is taken once the command has
        // been issued. The snapshot is taken after that.
        this.player.updatePosition();
        return this.player.snapshotPosition();

    }

    private Object closePrimary(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        ((PlayerBase) this.player.player).pause();
        // Follows the pause with the same refresh-then-snapshot order as resumeBlocking.
        this.player.updatePosition();
        return this.player.snapshotPosition();

    }

    /**
     * Seeks with fixed arguments, then refreshes the position. Nothing is returned, so kind 5
     * yields Unit.
     */
    private void toggleSyncBlocking(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        ((PlayerBase) this.player.player).seek(5, 0L);
        this.player.updatePosition();

    }

    private long readPosition(Object result) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        // Reads the position straight from the player, without calling updatePosition.
        long position = ((PlaybackController) this.player.player).getCurrentPosition();
        return position;

    }
}
