/*
 * Captures every argument of PlayerScreenComposables.PlayerScreen plus six change-bit words, so
 * the screen can be rebuilt with the same inputs when invoked with a Composer. The second invoke
 * argument is ignored, and the result is always Unit. The constructor copies each parameter into a
 * field of the same name, except that settings lands in queueState, and no field changes after
 * construction.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.playback4.PlaybackProgress;
import playback.EditQueueState;
import playback.PlayerSettings;
import playback.SleepTimerState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes the player screen with the captured arguments.
 */
public final class PlayerScreenContent implements Function2 {
    /**
     * Fields follow the parameter order of PlayerScreen, which matches the positional call in
     * invoke, so a new parameter must go in at the same position in the fields, the constructor
     * and that call.
     */
    public final PlayerBaseState state;
    public final boolean expanded;
    public final PlayerTrackState header;
    public final List items;
    public final List upNext;
    public final String title;
    public final PlaybackProgress artwork;
    public final AudioPlayerAction callbacks;
    public final Function0 onBack;
    public final hl.x0_2 progress;
    /**
     * Holds the PlayerSettings that the constructor receives as settings, despite the field's
     * name.
     */
    public final PlayerSettings queueState;
    public final List extras;
    public final boolean showRestart;
    public final boolean showSkip;
    public final EditQueueState mode;
    public final boolean hasMedia;
    public final List filters;
    public final SleepTimerState stage;
    /**
     * A plain int argument forwarded to PlayerScreen, separate from the change-bit words below.
     */
    public final int flags;
    public final String subtitle;
    public final Function2 onSelect;
    public final Function1 onSeek;
    public final Function0 onPlay;
    public final Function1 onRate;
    public final Function1 onVolume;
    public final Function0 onPause;
    public final Function2 onReorder;
    public final Function0 onRemove;
    public final Function0 onClose;
    public final String label;
    public final String caption;
    public final rm.t modifier;
    public final boolean visible;
    /**
     * Six words describing argument changes for PlayerScreen, recorded at the original call and
     * handed back on every replay.
     */
    public final int changed1;
    public final int changed2;
    public final int changed3;
    public final int changed4;
    public final int changed5;
    public final int changed6;

    /**
     * Callers must keep exactly this order, because many parameters share a type, such as the
     * Function0 callbacks, booleans and lists, so a swapped pair would still compile.
     */
    public PlayerScreenContent(PlayerBaseState state,
            boolean expanded,
            PlayerTrackState header,
            List items,
            List upNext,
            String title,
            PlaybackProgress artwork,
            AudioPlayerAction callbacks,
            Function0 onBack,
            hl.x0_2 progress,
            PlayerSettings settings,
            List extras,
            boolean showRestart,
            boolean showSkip,
            EditQueueState mode,
            boolean hasMedia,
            List filters,
            SleepTimerState stage,
            int flags,
            String subtitle,
            Function2 onSelect,
            Function1 onSeek,
            Function0 onPlay,
            Function1 onRate,
            Function1 onVolume,
            Function0 onPause,
            Function2 onReorder,
            Function0 onRemove,
            Function0 onClose,
            String label,
            String caption,
            rm.t modifier,
            boolean visible,
            int changed1,
            int changed2,
            int changed3,
            int changed4,
            int changed5,
            int changed6) {
        this.state = state;
        this.expanded = expanded;
        this.header = header;
        this.items = items;
        this.upNext = upNext;
        this.title = title;
        this.artwork = artwork;
        this.callbacks = callbacks;
        this.onBack = onBack;
        this.progress = progress;
        this.queueState = settings;
        this.extras = extras;
        this.showRestart = showRestart;
        this.showSkip = showSkip;
        this.mode = mode;
        this.hasMedia = hasMedia;
        this.filters = filters;
        this.stage = stage;
        this.flags = flags;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.onSeek = onSeek;
        this.onPlay = onPlay;
        this.onRate = onRate;
        this.onVolume = onVolume;
        this.onPause = onPause;
        this.onReorder = onReorder;
        this.onRemove = onRemove;
        this.onClose = onClose;
        this.label = label;
        this.caption = caption;
        this.modifier = modifier;
        this.visible = visible;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.changed3 = changed3;
        this.changed4 = changed4;
        this.changed5 = changed5;
        this.changed6 = changed6;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer $composer = (Composer)a;
        // changed1 gets bit 0 set to force recomposition, so a value of 0 becomes 1 before
        // updateChangedFlags. changed2 to changed4 pass through updateChangedFlags without that
        // bit, and changed5 and changed6 go through untouched.
        PlayerScreenComposables.PlayerScreen(state, expanded, header, items, upNext, title, artwork, callbacks, onBack, progress, queueState, extras, showRestart, showSkip, mode, hasMedia, filters, stage, flags, subtitle, onSelect, onSeek, onPlay, onRate, onVolume, onPause, onReorder, onRemove, onClose, label, caption, modifier, visible, $composer, RecomposeScopeImplKt.updateChangedFlags(changed1 | 1), RecomposeScopeImplKt.updateChangedFlags(changed2), RecomposeScopeImplKt.updateChangedFlags(changed3), RecomposeScopeImplKt.updateChangedFlags(changed4), changed5, changed6);
        return Unit.INSTANCE;
    }
}
