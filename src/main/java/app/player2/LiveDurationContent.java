/*
 * Captures the arguments of one LivePlaybackPositionDuration call so it can be replayed later as a
 * function of a Composer and an Integer. invoke ignores the Integer, forwards every stored value
 * in order and returns Unit.
 */
package app.player2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.event.BroadcastType;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LiveDurationContent implements Function2 {
    public final PlaybackActions actions;
    public final int changed;
    public final int defaults;
    public final boolean firstFlag;
    public final boolean secondFlag;
    public final Modifier modifier;
    public final long positionMs;
    public final BroadcastType localVideo;

    public LiveDurationContent(long j, BroadcastType broadcastType, boolean z, boolean z2, PlaybackActions playbackActions, Modifier modifier2, int i, int i2) {
        this.positionMs = j;
        this.localVideo = broadcastType;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.actions = playbackActions;
        this.modifier = modifier2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // Sets the lowest bit of the stored change flags before normalizing them with
        // updateChangedFlags. The defaults mask is passed through exactly as stored.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        VideoPlayerTimeBarKt.LivePlaybackPositionDuration(this.positionMs, this.localVideo, this.firstFlag, this.secondFlag, this.actions, this.modifier, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
