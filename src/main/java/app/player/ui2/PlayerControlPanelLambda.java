/*
 * Captures the full argument list of the player control panel so the panel can be invoked later
 * from just a Composer. That list is the marker, expanded state, track state, handler, speed,
 * playing and loading flags, modifier, two click callbacks, sleep timer state and three Compose
 * masks. Id 0 goes through PlayerScreenKt.playerControlPanel and returns its result; any other id
 * calls PlayerControlPanelKt.PlayerControlPanel and returns Unit.
 */
package app.player.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.composables.PlayerControlPanelKt;
import playback.PlaybackSpeed;
import app.player.model.SleepTimerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlPanelLambda implements Function2 {
    public final int id;
    public final BaseMarker marker;
    public final boolean expanded;
    public final PlayerTrackState trackState;
    /**
     * Typed as Object because its real type depends on id: branch 0 casts it to PlayerActions and
     * the other branch casts it to Function1. A mismatch throws ClassCastException only when
     * invoke runs.
     */
    public final Object handler;
    public final PlaybackSpeed speed;
    public final boolean playing;
    public final boolean loading;
    public final rm.t modifier;
    public final Function0 onPrimaryClick;
    public final Function0 onSecondaryClick;
    public final SleepTimerState sleepTimerState;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The final int is the branch id, placed after the two changed masks and the defaults mask.
     */
    public PlayerControlPanelLambda(BaseMarker baseMarker, boolean z, PlayerTrackState playerTrackState, Object obj, PlaybackSpeed playbackSpeed, boolean z2, boolean z3, rm.t modifier, Function0 function0, Function0 function02, SleepTimerState sleepTimerState, int i, int i2, int i3, int i4) {
        this.id = i4;
        this.marker = baseMarker;
        this.expanded = z;
        this.trackState = playerTrackState;
        this.handler = obj;
        this.speed = playbackSpeed;
        this.playing = z2;
        this.loading = z3;
        this.modifier = modifier;
        this.onPrimaryClick = function0;
        this.onSecondaryClick = function02;
        this.sleepTimerState = sleepTimerState;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.id) {
            case 0:
                {
                    PlayerActions playerActions = (PlayerActions) this.handler;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).getClass();
                    return PlayerScreenKt.playerControlPanel(this.marker, this.expanded, this.trackState, playerActions, this.speed, this.playing, this.loading, this.modifier, this.onPrimaryClick, this.onSecondaryClick, this.sleepTimerState, composer, this.changed, this.changed1, this.defaults);
                }
            default:
                {
                    Function1 function1 = (Function1) this.handler;
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Only the first mask gets bit 0 set to force recomposition. The second
                    // changed mask is only passed through updateChangedFlags, and defaults is
                    // passed as is.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                    PlayerControlPanelKt.PlayerControlPanel(this.marker, this.expanded, this.trackState, function1, this.speed, this.playing, this.loading, this.modifier, this.onPrimaryClick, this.onSecondaryClick, this.sleepTimerState, composer, updateChangedFlags, updateChangedFlags2, this.defaults);
                    return Unit.INSTANCE;
                }
        }
    }
}
