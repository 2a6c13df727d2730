/*
 * Stores all arguments of DaoHolderL.VideoPlaybackMainController so it can be run again with a
 * fresh Composer. invoke discards the value of its integer argument, works out the two
 * changed-flag words and calls the controller with the stored values, returning Unit.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import playback.PlaybackSpeed;

public final class VideoPlaybackMainLambda implements Function2 {
    public final String url;
    public final Function0 onPlay;
    public final Function0 onPause;
    public final rm.t modifier;
    public final Function0 onSeek;
    public final boolean isPlaying;
    public final boolean isBuffering;
    public final boolean showControls;
    public final boolean isFullscreen;
    public final boolean isMuted;
    public final boolean autoPlay;
    /**
     * The PlaybackSpeed value is kept in a field named subtitles and passed twelfth in the
     * controller call.
     */
    public final PlaybackSpeed subtitles;
    public final boolean isLive;
    public final Function0 onError;
    public final int changedFlags;
    public final int changedFlags2;
    public final int flags;

    /**
     * Assignment is by position: the second and third parameters, named metadataIntro and
     * dateView, fill onPlay and onPause; the rest match their fields.
     */
    public VideoPlaybackMainLambda(String urlValue, Function0 metadataIntro, Function0 dateView, rm.t modifierValue, Function0 onSeek, boolean isPlaying, boolean isBuffering, boolean showControls, boolean isFullscreen, boolean isMuted, boolean autoPlay, PlaybackSpeed subtitles, boolean isLive, Function0 onError, int changedFlags, int changedFlags2, int flags) {
        this.url = urlValue;
        this.onPlay = metadataIntro;
        this.onPause = dateView;
        this.modifier = modifierValue;
        this.onSeek = onSeek;
        this.isPlaying = isPlaying;
        this.isBuffering = isBuffering;
        this.showControls = showControls;
        this.isFullscreen = isFullscreen;
        this.isMuted = isMuted;
        this.autoPlay = autoPlay;
        this.subtitles = subtitles;
        this.isLive = isLive;
        this.onError = onError;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerValue, Object intValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) intValue).intValue();
        // The lowest bit of the first flag word is set before updateChangedFlags, so 6 becomes 7
        // going in. The second word goes through updateChangedFlags without that bit, and flags is
        // passed unchanged.
        int y = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int z = RecomposeScopeImplKt.updateChangedFlags(changedFlags2);
        DaoHolderL.VideoPlaybackMainController(url, onPlay, onPause, modifier, onSeek, isPlaying, isBuffering, showControls, isFullscreen, isMuted, autoPlay, subtitles, isLive, onError, composer, y, z, flags);
        return Unit.INSTANCE;
    }
}
