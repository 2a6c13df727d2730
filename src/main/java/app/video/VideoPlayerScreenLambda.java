/*
 * Captures the arguments of VerticalVideoPlayerWithScrubBarContent and replays the call as a
 * Function2 taking a Composer and a boxed int. invoke does not set bit 0 and does not call
 * updateChangedFlags: changed, changed1 and defaults reach the callee as stored. The callee's own
 * return value becomes the result of invoke.
 */
package app.video;

import androidx.compose.runtime.Composer;

import app.player.ui.PlayerEventListener;
import app.playback4.PlaybackProgress;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import playback.PlaybackSpeed;

public final class VideoPlayerScreenLambda implements Function2 {

    public final String title;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean isLoading;
    public final boolean showControls;
    public final PlayerEventListener eventListener;
    public final PlaybackProgress progress;
    public final boolean hasPrevious;
    public final boolean hasNext;
    public final VerticalVideoPlayerErrorState errorState;
    public final Function0 onPlayPause;
    public final Function0 onMuteToggle;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Modifier modifier;
    public final boolean showSpeedMenu;
    public final PlaybackSpeed playbackSpeed;
    public final Function0 onSpeedClick;
    public final boolean captionsEnabled;
    public final Function0 onCaptionsClick;
    /**
     * changed and changed1 are two change masks, passed to the callee in that order after the
     * Composer and followed by defaults.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Twenty parameters come before the masks, with long runs of booleans and Function0 callbacks.
     * Their order must match the call in invoke, because a swap between neighbours of the same
     * type still compiles.
     */
    public VideoPlayerScreenLambda(String title, boolean isPlaying, boolean isMuted, boolean isLoading, boolean showControls, PlayerEventListener eventListener, PlaybackProgress progress, boolean hasPrevious, boolean hasNext, VerticalVideoPlayerErrorState errorState, Function0 onPlayPause, Function0 onMuteToggle, Function0 onPrevious, Function0 onNext, Modifier modifier, boolean showSpeedMenu, PlaybackSpeed playbackSpeed, Function0 onSpeedClick, boolean captionsEnabled, Function0 onCaptionsClick, int changed, int changed1, int defaults) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.isLoading = isLoading;
        this.showControls = showControls;
        this.eventListener = eventListener;
        this.progress = progress;
        this.hasPrevious = hasPrevious;
        this.hasNext = hasNext;
        this.errorState = errorState;
        this.onPlayPause = onPlayPause;
        this.onMuteToggle = onMuteToggle;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.showSpeedMenu = showSpeedMenu;
        this.playbackSpeed = playbackSpeed;
        this.onSpeedClick = onSpeedClick;
        this.captionsEnabled = captionsEnabled;
        this.onCaptionsClick = onCaptionsClick;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // A first argument that is not a Composer throws ClassCastException. The getClass call on
        // the Integer that follows only rejects a null second argument, whose value is never used.
        Composer composer = (Composer)p1;
        ((Integer)p2).getClass();
        // The Composer is passed after onCaptionsClick. With changed 6 the callee receives 6, not
        // 7, because no bit is added here.
        return VerticalVideoPlayerScreenKt.VerticalVideoPlayerWithScrubBarContent(this.title, this.isPlaying, this.isMuted, this.isLoading, this.showControls, this.eventListener, this.progress, this.hasPrevious, this.hasNext, this.errorState, this.onPlayPause, this.onMuteToggle, this.onPrevious, this.onNext, this.modifier, this.showSpeedMenu, this.playbackSpeed, this.onSpeedClick, this.captionsEnabled, this.onCaptionsClick, composer, this.changed, this.changed1, this.defaults);
    }
}
