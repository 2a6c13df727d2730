/*
 * Captures the arguments of VerticalVideoPlayerScreenRoute, including its VerticalVideoViewModel
 * and starting index, so the route can be composed again through the Function2 shape. invoke
 * refreshes the two changed-flag words, forwards the stored values and returns Unit.a.
 */
package app.video.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.playback4.PlayerState;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class VerticalVideoPlayerRouteLambda implements Function2 {
    public final VerticalVideoViewModel viewModel;
    public final String videoId;
    public final PlayerState playerState;
    public final VerticalVideoPlayerErrorState errorState;
    public final Function0 onBack;
    public final Function0 onSeek;
    public final rm.t modifier;
    public final int initialIndex;
    public final boolean isEnabled;
    public final Function0 onRetry;
    public final Function0 onClose;
    public final int changedFlags;
    public final int changedFlags2;
    public final int staticChangedFlags;

    /**
     * initialIndex follows viewModel here and in the forwarded call, keeping both in the route's
     * own parameter order.
     */
    public VerticalVideoPlayerRouteLambda(VerticalVideoViewModel viewModel, int initialIndex, String videoId, PlayerState playerState, VerticalVideoPlayerErrorState errorState, boolean isEnabled, Function0 onRetry, Function0 onBack, Function0 onSeek, Function0 onClose, rm.t modifier, int changedFlags, int changedFlags2, int staticChangedFlags) {
        this.viewModel = viewModel;
        this.initialIndex = initialIndex;
        this.videoId = videoId;
        this.playerState = playerState;
        this.errorState = errorState;
        this.isEnabled = isEnabled;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.onSeek = onSeek;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.staticChangedFlags = staticChangedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Setting bit 0 on the first word forces the route to run even when its inputs are
        // unchanged; the second word is refreshed without forcing.
        int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        // The composer comes from the first invoke argument; the second is never read.
        VerticalVideoPlayerScreenKt.VerticalVideoPlayerScreenRoute(this.viewModel, this.initialIndex, this.videoId, this.playerState, this.errorState, this.isEnabled, this.onRetry, this.onBack, this.onSeek, this.onClose, this.modifier, (Composer) obj, iUpdateChangedFlags, iUpdateChangedFlags2, this.staticChangedFlags);
        return Unit.a;
    }
}
