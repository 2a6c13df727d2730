/*
 * Captures the arguments of VerticalVideoPlayerScreenRoute and replays the call as a Function2
 * taking a Composer and a boxed int. invoke passes every captured value through in constructor
 * order, followed by two changed masks and defaults, and returns Unit.
 */
package app.video;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlaybackState2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class VerticalVideoPlayerRouteLambda implements Function2 {

    public final VerticalVideoViewModel viewModel;
    public final int index;
    public final String title;
    public final PlaybackState2 playbackState;
    public final VerticalVideoPlayerErrorState errorState;
    public final boolean isActive;
    public final Function0 onPlayPause;
    public final Function0 onMuteToggle;
    public final Function0 onPrevious;
    public final Function0 onNext;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * The parameter order must match the forwarding call in invoke. Four Function0 callbacks sit
     * side by side, so swapping two of them still compiles but passes the wrong callback to the
     * route.
     */
    public VerticalVideoPlayerRouteLambda(VerticalVideoViewModel viewModel, int index, String title, PlaybackState2 playbackState, VerticalVideoPlayerErrorState errorState, boolean isActive, Function0 onPlayPause, Function0 onMuteToggle, Function0 onPrevious, Function0 onNext, Modifier modifier, int changed, int changed1, int defaults) {
        this.viewModel = viewModel;
        this.index = index;
        this.title = title;
        this.playbackState = playbackState;
        this.errorState = errorState;
        this.isActive = isActive;
        this.onPlayPause = onPlayPause;
        this.onMuteToggle = onMuteToggle;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object p1, Object p2) {
        // The int argument is unboxed only to reject a null or non-Integer value; it is not
        // forwarded.
        Composer composer = (Composer)p1;
        ((Integer)p2).intValue();
        // Only the first mask gets bit 0 set, while changed1 goes through updateChangedFlags as
        // is. For example, changed 0 and changed1 0 become masks built from 1 and 0.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreenRoute(this.viewModel, this.index, this.title, this.playbackState, this.errorState, this.isActive, this.onPlayPause, this.onMuteToggle, this.onPrevious, this.onNext, this.modifier, composer, flags, flags1, this.defaults);
        return Unit.INSTANCE;
    }
}
