/*
 * Stores the full argument set of the vertical video player content so it can be run later as a
 * Function2. invoke casts the first argument to Composer and ignores the second. It forwards the
 * stored values, together with the three flag words, to
 * VerticalVideoPlayerScreenKt.verticalVideoPlayerContent and returns what that call returns.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;

import app.playback4.PlaybackProgress;
import app.player.ui2.PlayerEventListener;
import playback.PlaybackSpeed;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VideoPlayerContentLambda implements Function2 {
    public final String title;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean isLoading;
    public final boolean showControls;
    public final PlayerEventListener eventListener;
    public final PlaybackProgress progress;
    public final boolean showSpeed;
    public final boolean showFullscreen;
    /**
     * Stored and forwarded without checks, so a null errorState reaches the target unchanged.
     */
    public final VerticalVideoPlayerErrorState errorState;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onSeek;
    public final Function0 onPlayToggle;
    public final rm.t modifier;
    public final boolean isEnabled;
    public final PlaybackSpeed speed;
    public final Function0 onSpeedClick;
    public final boolean showTitle;
    public final Function0 onClose;
    public final int changedFlags;
    public final int changedFlags2;
    public final int staticChangedFlags;

    /**
     * The constructor, the fields and the forwarded call all use the same order, so a new
     * parameter must be added at the same position in all three places.
     */
    public VideoPlayerContentLambda(String title, boolean isPlaying, boolean isBuffering, boolean isLoading, boolean showControls, PlayerEventListener eventListener, PlaybackProgress progress, boolean showSpeed, boolean showFullscreen, VerticalVideoPlayerErrorState errorState, Function0 onRetry, Function0 onBack, Function0 onSeek, Function0 onPlayToggle, rm.t modifier, boolean isEnabled, PlaybackSpeed speed, Function0 onSpeedClick, boolean showTitle, Function0 onClose, int changedFlags, int changedFlags2, int staticChangedFlags) {
        this.title = title;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.isLoading = isLoading;
        this.showControls = showControls;
        this.eventListener = eventListener;
        this.progress = progress;
        this.showSpeed = showSpeed;
        this.showFullscreen = showFullscreen;
        this.errorState = errorState;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.onPlayToggle = onPlayToggle;
        this.modifier = modifier;
        this.isEnabled = isEnabled;
        this.speed = speed;
        this.onSpeedClick = onSpeedClick;
        this.showTitle = showTitle;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // No updateChangedFlags call is made here; the flags reach the target exactly as captured,
        // with no forced bit.
        Composer composer = (Composer) obj;
        // The target's result is returned as it is, not replaced by Unit.a as in
        // VerticalVideoPlayerScreenLambda.
        return VerticalVideoPlayerScreenKt.verticalVideoPlayerContent(this.title, this.isPlaying, this.isBuffering, this.isLoading, this.showControls, this.eventListener, this.progress, this.showSpeed, this.showFullscreen, this.errorState, this.onRetry, this.onBack, this.onSeek, this.onPlayToggle, this.modifier, this.isEnabled, this.speed, this.onSpeedClick, this.showTitle, this.onClose, composer, this.changedFlags, this.changedFlags2, this.staticChangedFlags);
    }
}
