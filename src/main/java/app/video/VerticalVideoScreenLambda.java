/*
 * Captures the arguments of VerticalVideoScreen and replays the call as a Function2 taking a
 * Composer and a boxed int. invoke forwards the fields in constructor order, followed by two
 * change masks and defaults, and returns Unit.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class VerticalVideoScreenLambda implements Function2 {

    /**
     * This field is typed VerticalVideoPlayerErrorState despite its name, and it is forwarded as
     * the second argument, after progress.
     */
    public final VerticalVideoPlayerErrorState uiState;
    public final PlaybackProgress progress;
    public final Function0 onPlayPause;
    public final Function0 onMuteToggle;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Modifier modifier;
    public final Function0 onSpeedClick;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isLoading;
    public final boolean showControls;
    public final boolean captionsEnabled;
    public final Function0 onCaptionsClick;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * progress comes before uiState here although the fields are declared the other way round. The
     * forwarding call follows the constructor order, not the field order.
     */
    public VerticalVideoScreenLambda(PlaybackProgress progress, VerticalVideoPlayerErrorState uiState, Function0 onPlayPause, Function0 onMuteToggle, Function0 onPrevious, Function0 onNext, Modifier modifier, Function0 onSpeedClick, boolean isPlaying, boolean isMuted, boolean isLoading, boolean showControls, boolean captionsEnabled, Function0 onCaptionsClick, int changed, int changed1, int defaults) {
        this.progress = progress;
        this.uiState = uiState;
        this.onPlayPause = onPlayPause;
        this.onMuteToggle = onMuteToggle;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.onSpeedClick = onSpeedClick;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.showControls = showControls;
        this.captionsEnabled = captionsEnabled;
        this.onCaptionsClick = onCaptionsClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // changed gets bit 0 set and changed1 does not, so changed 4 and changed1 2 go into
        // updateChangedFlags as 5 and 2.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        // The Composer follows onCaptionsClick, and the callee's return value is dropped.
        VerticalVideoScreenKt.VerticalVideoScreen(this.progress, this.uiState, this.onPlayPause, this.onMuteToggle, this.onPrevious, this.onNext, this.modifier, this.onSpeedClick, this.isPlaying, this.isMuted, this.isLoading, this.showControls, this.captionsEnabled, this.onCaptionsClick, composer, flags, flags1, this.defaults);
        return Unit.INSTANCE;
    }
}
