/*
 * Captures every argument of a player control panel composable so that it can run later as a
 * Compose content lambda taking a Composer and an Integer. Variant 0 forwards the captured values
 * to PlayerScreenKt.showPlayerControlPanel with the stored flags unchanged and returns its result.
 * Any other variant forwards them to PlayerControlPanelKt.PlayerControlPanel with recomputed flags
 * and returns Unit. The stored callbacks object must match the variant, because each branch casts
 * it to a different type.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.player.queue.PlayerControlPanelKt;

import androidx.compose.ui.Modifier;

import playback.PlaybackSpeed;
import playback.SleepTimerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PlayerControlPanelLambda implements Function2 {
    // Selects which composable body runs.
    public final int variant;
    public final PlayerBaseState playerState;
    public final boolean expanded;
    public final PlayerTrackState trackState;
    // Either a PlayerQueueCallbacks or a Function1, depending on the variant.
    public final Object callbacks;
    public final PlaybackSpeed playbackSpeed;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final Modifier modifier;
    public final Function0 onPrimaryAction;
    public final Function0 onSecondaryAction;
    public final SleepTimerState sleepTimerState;
    /**
     * First changed-flags word; variant 0 passes it through as is, and the other branch recomputes
     * it.
     */
    public final int changed;
    /**
     * Second changed-flags word, needed because the target takes more parameters than one flags
     * int covers; it is recomputed without the extra low bit.
     */
    public final int changed1;
    /**
     * Default-argument mask, forwarded unchanged by both branches.
     */
    public final int defaults;

    public PlayerControlPanelLambda(PlayerBaseState playerState, boolean expanded, PlayerTrackState trackState, Object callbacks, PlaybackSpeed playbackSpeed, boolean isPlaying, boolean isBuffering, Modifier modifier, Function0 onPrimaryAction, Function0 onSecondaryAction, SleepTimerState sleepTimerState, int changed, int changed1, int defaults, int variant) {
        this.variant = variant;
        this.playerState = playerState;
        this.expanded = expanded;
        this.trackState = trackState;
        this.callbacks = callbacks;
        this.playbackSpeed = playbackSpeed;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.modifier = modifier;
        this.onPrimaryAction = onPrimaryAction;
        this.onSecondaryAction = onSecondaryAction;
        this.sleepTimerState = sleepTimerState;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                // Throws ClassCastException if callbacks is not a PlayerQueueCallbacks.
                PlayerQueueCallbacks playerQueueCallbacks = (PlayerQueueCallbacks) this.callbacks;
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                return PlayerScreenKt.showPlayerControlPanel(this.playerState, this.expanded, this.trackState, playerQueueCallbacks, this.playbackSpeed, this.isPlaying, this.isBuffering, this.modifier, this.onPrimaryAction, this.onSecondaryAction, this.sleepTimerState, composer, this.changed, this.changed1, this.defaults);
            }
            default: {
                Function1 function1 = (Function1) this.callbacks;
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // ORing 1 into changed sets the lowest bit, which by Compose's convention forces
                // the target to recompose rather than skip; for example, 0x10 becomes 0x11 before
                // normalization.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
                PlayerControlPanelKt.PlayerControlPanel(this.playerState, this.expanded, this.trackState, function1, this.playbackSpeed, this.isPlaying, this.isBuffering, this.modifier, this.onPrimaryAction, this.onSecondaryAction, this.sleepTimerState, composer, updateChangedFlags, updateChangedFlags1, this.defaults);
                return Unit.INSTANCE;
            }
        }
    }
}
