/*
 * Holds every argument of one InsiderVideoPlayer_bhf8UNE call, so the same call can be repeated
 * later with a fresh Composer. invoke passes the captured player state, playback flags, subtitle
 * index, callbacks, videoId and modifier straight through, ignores its second argument and returns
 * Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InsiderVideoPlayerContent implements Function2 {
    public final PlayerStates state;
    public final boolean autoPlay;
    public final boolean isFullscreen;
    public final boolean cameFromFullscreen;
    public final int currentSubtitleIndex;
    public final boolean captionsEnabled;
    public final Function0 onBack;
    public final Function1 onEvent;
    public final Function0 onNext;
    public final Function0 onPrevious;
    public final String videoId;
    public final Function1 onFullscreenChange;
    public final rm.t modifier;
    /**
     * changed and changed1 are the two Compose change-flag words of the original call, two because
     * the parameter list needs more bits than one int holds. defaults records which parameters
     * took default values and is passed on unchanged.
     */
    public final int changed;
    public final int changed1;
    public final int defaults;

    public InsiderVideoPlayerContent(PlayerStates state, boolean autoPlay, boolean isFullscreen, boolean cameFromFullscreen, int currentSubtitleIndex, boolean captionsEnabled, Function0 onBack, Function1 onEvent, Function0 onNext, Function0 onPrevious, String videoId, Function1 onFullscreenChange, rm.t modifier, int changed, int changed1, int defaults) {
        this.state = state;
        this.autoPlay = autoPlay;
        this.isFullscreen = isFullscreen;
        this.cameFromFullscreen = cameFromFullscreen;
        this.currentSubtitleIndex = currentSubtitleIndex;
        this.captionsEnabled = captionsEnabled;
        this.onBack = onBack;
        this.onEvent = onEvent;
        this.onNext = onNext;
        this.onPrevious = onPrevious;
        this.videoId = videoId;
        this.onFullscreenChange = onFullscreenChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object force) {
        // Setting bit 0 of changed before updateChangedFlags makes the repeated call run instead
        // of being skipped as unchanged. changed1 only goes through updateChangedFlags.
        InsiderVideoPlayerKt.InsiderVideoPlayer_bhf8UNE(this.state, this.autoPlay, this.isFullscreen, this.cameFromFullscreen, this.currentSubtitleIndex, this.captionsEnabled, this.onBack, this.onEvent, this.onNext, this.onPrevious, this.videoId, this.onFullscreenChange, this.modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
        return Unit.INSTANCE;
    }
}
