/*
 * Captures every argument of VerticalVideoPlayerScreen so the screen can be run again later with a
 * fresh composer through the Function2 shape. invoke refreshes the three changed-flag words,
 * forwards all stored values in the screen's own parameter order, and returns Unit.a. The fields
 * mirror the screen's parameters one to one, so the constructor, the fields and the forwarded call
 * must change together.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackProgress;
import app.playback4.PlayerState;
import app.player.ui2.PlayerEventListener;
import playback.PlaybackSpeed;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoPlayerScreenLambda implements Function2 {
    public final String title;
    public final PlayerState playerState;
    public final PlayerEventListener eventListener;
    public final VerticalVideoPlayerErrorState errorState;
    public final PlaybackProgress progress;
    public final rm.t modifier;
    public final PlaybackSpeed speed;
    public final Function0 onSpeedClick;
    public final Function0 onFullscreen;
    public final Function0 onClose;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean isLoading;
    public final boolean showControls;
    public final Function0 onRetry;
    public final Function0 onBack;
    public final Function0 onSeek;
    public final boolean showSpeed;
    public final boolean showTitle;
    public final Function0 onPlayToggle;
    public final boolean showFullscreen;
    public final boolean isEnabled;
    public final boolean isMuted;
    public final int changedFlags;
    public final int changedFlags2;
    public final int changedFlags3;
    public final int staticChangedFlags;

    /**
     * Parameter order matches VerticalVideoPlayerScreen exactly; the sample in
     * VideoPlayerScreenSingletons passes the same list, followed by the composer and four ints.
     */
    public VerticalVideoPlayerScreenLambda(String title, PlayerState playerState, PlayerEventListener eventListener, VerticalVideoPlayerErrorState errorState, PlaybackProgress progress, boolean isPlaying, boolean isBuffering, boolean isLoading, boolean showControls, Function0 onRetry, Function0 onBack, Function0 onSeek, Function0 onPlayToggle, rm.t modifier, boolean showSpeed, boolean showFullscreen, boolean isMuted, PlaybackSpeed speed, boolean isEnabled, Function0 onSpeedClick, Function0 onFullscreen, boolean showTitle, Function0 onClose, int changedFlags, int changedFlags2, int changedFlags3, int staticChangedFlags) {
        this.title = title;
        this.playerState = playerState;
        this.eventListener = eventListener;
        this.errorState = errorState;
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.isLoading = isLoading;
        this.showControls = showControls;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.onPlayToggle = onPlayToggle;
        this.modifier = modifier;
        this.showSpeed = showSpeed;
        this.showFullscreen = showFullscreen;
        this.isMuted = isMuted;
        this.speed = speed;
        this.isEnabled = isEnabled;
        this.onSpeedClick = onSpeedClick;
        this.onFullscreen = onFullscreen;
        this.showTitle = showTitle;
        this.onClose = onClose;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.changedFlags3 = changedFlags3;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first word gets bit 0, the forced-run bit read as i & 1 by shouldExecute
        // checks.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second and third words are refreshed without forcing; staticChangedFlags goes
        // through untouched.
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreen(this.title, this.playerState, this.eventListener, this.errorState, this.progress, this.isPlaying, this.isBuffering, this.isLoading, this.showControls, this.onRetry, this.onBack, this.onSeek, this.onPlayToggle, this.modifier, this.showSpeed, this.showFullscreen, this.isMuted, this.speed, this.isEnabled, this.onSpeedClick, this.onFullscreen, this.showTitle, this.onClose, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags3), this.staticChangedFlags);
        // The second invoke argument is never read, and the screen call's own result is not
        // returned.
        return Unit.a;
    }
}
