/*
 * Restart callback that captures every argument of one composable call and replays that call when
 * invoked with a Composer. Variant 0, set by the first constructor, calls
 * VideoPlaybackController_EeR_3n4 again. Variant 1, set by the second constructor, calls
 * VideoPlayerTimeBarKt.TimeBar_0B9_UcQ again. Three Object fields are shared between the variants
 * and cast back to whatever type each call needs.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.density.Dp;
import app.player.ui.PlayerEventListener;
import app.player2.VideoPlayerTimeBarKt;
import app.playback4.PlaybackProgress;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class VideoPlaybackControllerContent implements Function2 {
    public final int variant;
    public final float $contentHeight;
    public final PlaybackProgress progress;
    /**
     * Holds the previous-click Function0 in variant 0 and the PlayerEventListener in variant 1. In
     * the same way, nextOrStops holds a Function0 or the List of stops, and trailerOrHint holds a
     * Function0 or a Dp. Each constructor sets variant and fills these fields together, so that
     * invoke's casts match what was stored.
     */
    public final Object previousOrListener;
    public final Object nextOrStops;
    public final Modifier widthMod;
    public final Object trailerOrHint;
    public final boolean isEnabled;
    public final boolean $visible;
    public final boolean $isPlaying;
    public final boolean $isMuted;
    /**
     * Saved change flags: $changed gets its lowest bit set before the replay, while $changed1 is
     * passed through unchanged.
     */
    public final int $changed;
    public final int $changed1;

    public VideoPlaybackControllerContent(float height, PlaybackProgress progress, Function0 onPreviousClick, Function0 onNextClick, Modifier modifier, Function0 trailerCallback, boolean isEnabled, boolean visible, boolean isPlaying, boolean isMuted, int changed, int changed1) {
        this.variant = 0;
        this.$contentHeight = height;
        this.progress = progress;
        this.previousOrListener = onPreviousClick;
        this.nextOrStops = onNextClick;
        this.widthMod = modifier;
        this.trailerOrHint = trailerCallback;
        this.isEnabled = isEnabled;
        this.$visible = visible;
        this.$isPlaying = isPlaying;
        this.$isMuted = isMuted;
        this.$changed = changed;
        this.$changed1 = changed1;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        switch (this.variant) {
            case 0: {
                Function0 onPreviousClick = (Function0) this.previousOrListener;
                Function0 onNextClick = (Function0) this.nextOrStops;
                Function0 trailerCallback = (Function0) this.trailerOrHint;
                Composer $composer = (Composer) composerValue;
                // ORing with 1 sets the lowest bit before updateChangedFlags; for example, saved
                // flags of 6 become 7.
                int $dirty = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                VerticalVideoPlaybackControllerKt.VideoPlaybackController_EeR_3n4(this.$contentHeight, this.progress, onPreviousClick, onNextClick, this.widthMod, trailerCallback, this.isEnabled, this.$visible, this.$isPlaying, this.$isMuted, $composer, $dirty, this.$changed1);
                return Unit.INSTANCE;
            }
            default: {
                PlayerEventListener videoListener = (PlayerEventListener) this.previousOrListener;
                List stops = (List) this.nextOrStops;
                Dp trailerHint = (Dp) this.trailerOrHint;
                Composer $composer = (Composer) composerValue;
                int $dirty2 = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                VideoPlayerTimeBarKt.TimeBar_0B9_UcQ(this.progress, this.isEnabled, this.$visible, videoListener, this.widthMod, this.$isPlaying, this.$isMuted, stops, trailerHint, this.$contentHeight, $composer, $dirty2, this.$changed1);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The argument order follows TimeBar_0B9_UcQ rather than the field layout, and height lands in
     * $contentHeight just as in variant 0.
     */
    public VideoPlaybackControllerContent(PlaybackProgress playbackProgress, boolean isEnabled, boolean visible, PlayerEventListener playerEventListener, Modifier modifier, boolean isPlaying, boolean isMuted, List stops, Dp trailerHint, float height, int changed, int changed1) {
        this.variant = 1;
        this.progress = playbackProgress;
        this.isEnabled = isEnabled;
        this.$visible = visible;
        this.previousOrListener = playerEventListener;
        this.widthMod = modifier;
        this.$isPlaying = isPlaying;
        this.$isMuted = isMuted;
        this.nextOrStops = stops;
        this.trailerOrHint = trailerHint;
        this.$contentHeight = height;
        this.$changed = changed;
        this.$changed1 = changed1;
    }
}
