/*
 * Coroutine body that sets the engine player's playback speed to the float it was built with. The
 * field holding that float is named volume, but it only ever reaches setPlaybackSpeed, never a
 * volume setter.
 */
package app.playback2;

import androidx.media3.exoplayer.ExoPlayer;
import app.core.AppCompatDelegateBase;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import playerbase.PlayerBase;

// Applies the given value to the player's playback speed.
public final class PlayerVolumeSetter extends SuspendLambda implements Function2 {

    public final PlaybackEngine owner;

    public final float volume;

    public PlayerVolumeSetter(PlaybackEngine owner, float f, Continuation completion) {
        super(2, completion);
        this.owner = owner;
        this.volume = f;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PlayerVolumeSetter(this.owner, this.volume, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Creates a new copy bound to the given continuation and runs it at once, returning Unit.
        return ((PlayerVolumeSetter)create(p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        AppCompatDelegateBase.throwIfFailed(result);
        // The engine's ExoPlayer is cast to PlayerBase to reach setPlaybackSpeed. A player of any
        // other type throws ClassCastException.
        ExoPlayer player = this.owner.player;
        ((PlayerBase) player).setPlaybackSpeed(this.volume);
        return Unit.INSTANCE;
    }
}
