/*
 * Captures the arguments of one VideoPlaybackMainController call and replays them when invoked
 * with a Composer, acting as a restart callback with a single behaviour. The constructor only
 * stores values, and invoke recomputes the flag words and passes every stored field in the
 * original order.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import playback.PlaybackSpeed;

public final class VideoPlaybackMainContent implements Function2 {
    public final String title;
    public final Function0<Unit> $onPreviousClick;
    public final Function0<Unit> $onNextClick;
    public final Modifier modifier;
    public final Function0<Unit> $onSeekClick;
    public final boolean isPlaying;
    public final boolean isMuted;
    public final boolean showControls;
    public final boolean isLive;
    public final boolean isLoading;
    public final boolean showSubtitles;
    public final PlaybackSpeed subtitleState;
    public final boolean isEnabled;
    public final Function0<Unit> $onClose;
    public final int $changed;
    public final int $changed1;
    /**
     * Third flag word, forwarded without passing through updateChangedFlags.
     */
    public final int $subtitleStateMask;

    /**
     * Arguments are stored in the order VideoPlaybackMainController takes them, with i, i2 and i3
     * becoming the three flag words.
     */
    public VideoPlaybackMainContent(String str, Function0<Unit> function0, Function0<Unit> function02, Modifier modifier, Function0<Unit> function03, boolean isPlaying, boolean isMuted, boolean showControls, boolean isLive, boolean isLoading, boolean showSubtitles, PlaybackSpeed playbackSpeed, boolean isEnabled, Function0<Unit> function04, int i, int i2, int i3) {
        this.title = str;
        this.$onPreviousClick = function0;
        this.$onNextClick = function02;
        this.modifier = modifier;
        this.$onSeekClick = function03;
        this.isPlaying = isPlaying;
        this.isMuted = isMuted;
        this.showControls = showControls;
        this.isLive = isLive;
        this.isLoading = isLoading;
        this.showSubtitles = showSubtitles;
        this.subtitleState = playbackSpeed;
        this.isEnabled = isEnabled;
        this.$onClose = function04;
        this.$changed = i;
        this.$changed1 = i2;
        this.$subtitleStateMask = i3;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        // changedValue is ignored; the saved flags drive the replay.
        Composer $composer = (Composer) composerValue;
        // Only the first flag word gets its lowest bit set; for example, 4 becomes 5. $changed1
        // goes through updateChangedFlags as it is, and $subtitleStateMask is passed raw.
        int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
        int $dirty1 = RecomposeScopeImplKt.updateChangedFlags(this.$changed1);
        VerticalVideoPlaybackControllerKt.VideoPlaybackMainController(this.title, this.$onPreviousClick, this.$onNextClick, this.modifier, this.$onSeekClick, this.isPlaying, this.isMuted, this.showControls, this.isLive, this.isLoading, this.showSubtitles, this.subtitleState, this.isEnabled, this.$onClose, $composer, $dirty, $dirty1, this.$subtitleStateMask);
        return Unit.INSTANCE;
    }
}
