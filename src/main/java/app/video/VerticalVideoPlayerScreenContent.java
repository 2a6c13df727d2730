/*
 * Captures the twenty-three arguments of VerticalVideoPlayerScreen and replays the call as a
 * Function2 taking a Composer and a boxed int. The constructor stores every value in a final
 * field, so each invoke passes the same inputs and callbacks again. invoke converts three changed
 * masks with updateChangedFlags, setting bit 0 only on the first, and passes them with defaults
 * after the Composer.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackProgress;
import app.playback4.PlaybackState2;
import app.player.ui.PlayerEventListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import playback.PlaybackSpeed;

public final class VerticalVideoPlayerScreenContent implements Function2 {

    public final String title;
    public final PlaybackState2 playbackState;
    public final PlayerEventListener eventListener;
    public final VerticalVideoPlayerErrorState errorState;
    public final PlaybackProgress progress;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isLoading;
    public final boolean showControls;
    public final Function0 onPlayPause;
    public final Function0 onMuteToggle;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Modifier modifier;
    public final boolean hasPrevious;
    public final boolean hasNext;
    public final boolean showSpeedMenu;
    public final PlaybackSpeed playbackSpeed;
    public final boolean captionsEnabled;
    public final Function0 onSpeedClick;
    public final Function0 onCaptionsClick;
    public final boolean isActive;
    public final Function0 onClose;
    /**
     * changed, changed1 and changed2 are separate change masks, forwarded in the order they were
     * received. Only changed gets bit 0 set in invoke.
     */
    public final int changed;
    public final int changed1;
    public final int changed2;
    /**
     * defaults is forwarded as is and does not go through updateChangedFlags.
     */
    public final int defaults;

    /**
     * The argument order mirrors the VerticalVideoPlayerScreen call in invoke. Many neighbouring
     * parameters share a type, in runs of booleans and Function0 callbacks, so a reordering here
     * compiles yet forwards values to the wrong parameters.
     */
    public VerticalVideoPlayerScreenContent(String title, PlaybackState2 playbackState, PlayerEventListener eventListener, VerticalVideoPlayerErrorState errorState, PlaybackProgress progress, boolean isPlaying, boolean isMuted, boolean isLoading, boolean showControls, Function0 onPlayPause, Function0 onMuteToggle, Function0 onPrevious, Function0 onNext, Modifier modifier, boolean hasPrevious, boolean hasNext, boolean showSpeedMenu, PlaybackSpeed playbackSpeed, boolean captionsEnabled, Function0 onSpeedClick, Function0 onCaptionsClick, boolean isActive, Function0 onClose, int changed, int changed1, int changed2, int defaults) {
        this.title = title;
        this.playbackState = playbackState;
        this.eventListener = eventListener;
        this.errorState = errorState;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.showControls = showControls;
        this.onPlayPause = onPlayPause;
        this.onMuteToggle = onMuteToggle;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.showSpeedMenu = showSpeedMenu;
        this.playbackSpeed = playbackSpeed;
        this.captionsEnabled = captionsEnabled;
        this.onSpeedClick = onSpeedClick;
        this.onCaptionsClick = onCaptionsClick;
        this.isActive = isActive;
        this.onClose = onClose;
        this.changed = changed;
        this.changed1 = changed1;
        this.changed2 = changed2;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException here.
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // With changed 8, changed1 0 and changed2 0, the masks passed on are built from 9, 0 and
        // 0, because the 1 bit is added only to the first.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed2);
        // The Composer comes after all captured values and is followed by the three masks and
        // defaults. The callee's result is discarded and Unit is returned.
        VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreen(this.title, this.playbackState, this.eventListener, this.errorState, this.progress, this.isPlaying, this.isMuted, this.isLoading, this.showControls, this.onPlayPause, this.onMuteToggle, this.onPrevious, this.onNext, this.modifier, this.hasPrevious, this.hasNext, this.showSpeedMenu, this.playbackSpeed, this.captionsEnabled, this.onSpeedClick, this.onCaptionsClick, this.isActive, this.onClose, composer, flags, flags1, flags2, this.defaults);
        return Unit.INSTANCE;
    }
}
