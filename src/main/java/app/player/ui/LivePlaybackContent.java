/*
 * Captures the arguments of one PlaybackIndicatorsKt.LivePlaybackPositionDuration call: position,
 * PlaybackDetail, live and seeking flags, the PlayerCommands receiver and the modifier. invoke
 * repeats the call with a new Composer and returns Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import media.PlaybackDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LivePlaybackContent implements Function2 {
    public final long positionMs;
    public final PlaybackDetail detail;
    public final boolean isLive;
    public final boolean isSeeking;
    public final PlayerCommands commands;
    public final rm.t modifier;
    public final int changed;
    public final int defaults;

    public LivePlaybackContent(long positionMs, PlaybackDetail detail, boolean isLive, boolean isSeeking, PlayerCommands commands, rm.t modifier, int changed, int defaults) {
        this.positionMs = positionMs;
        this.detail = detail;
        this.isLive = isLive;
        this.isSeeking = isSeeking;
        this.commands = commands;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // changed | 1 forces the repeated call to execute rather than skip. defaults goes through
        // as captured, and the second invoke argument is ignored.
        PlaybackIndicatorsKt.LivePlaybackPositionDuration(this.positionMs, this.detail, this.isLive, this.isSeeking, this.commands, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
