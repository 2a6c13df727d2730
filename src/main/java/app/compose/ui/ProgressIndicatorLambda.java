/*
 * Captures a modifier, two long values and two flag words so that one of three indicator
 * composables can be replayed with a Composer. Variant 0 calls
 * Easing.LinearProgressIndicator_RIQooxk, variant 1 calls
 * VideoPlayerTimeBarKt.PlaybackPositionDuration, and any other value calls
 * CircularIndicators.LinearProgressIndicator_RIQooxk. Each branch sets bit 0 of changedFlags
 * through updateChangedFlags and passes defaultsFlags as stored.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.lambdas2.CircularIndicators;
import app.player2.VideoPlayerTimeBarKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressIndicatorLambda implements Function2 {
    public final int variant;
    public final long startColor;
    public final Modifier modifier;
    public final long endColor;
    public final int changedFlags;
    public final int defaultsFlags;

    /**
     * Always builds variant 1. The two longs are stored in the order given and later reach
     * PlaybackPositionDuration before the modifier.
     */
    public ProgressIndicatorLambda(long startColor, long endColor, Modifier modifier, int changedFlags, int defaultsFlags) {
        this.variant = 1;
        this.startColor = startColor;
        this.modifier = modifier;
        this.endColor = endColor;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    /**
     * Lets the caller choose the variant. Only 0 and 1 have their own branches, so a value such as
     * 2 or -1 reaches the CircularIndicators call.
     */
    public ProgressIndicatorLambda(Modifier modifier, long startColor, long endColor, int changedFlags, int defaultsFlags, int variant) {
        this.variant = variant;
        this.modifier = modifier;
        this.startColor = startColor;
        this.endColor = endColor;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        switch (this.variant) {
            case 0 :
                Easing.LinearProgressIndicator_RIQooxk(this.modifier, this.startColor, this.endColor, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            case 1:
                // Here the two long fields come before the modifier, the reverse of the other two
                // branches, to fit the callee's parameter order.
                VideoPlayerTimeBarKt.PlaybackPositionDuration(this.startColor,this.endColor, this.modifier, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
            // Every variant other than 0 and 1 ends here, with the same argument order as branch
            // 0.
            default:
                CircularIndicators.LinearProgressIndicator_RIQooxk(this.modifier, this.startColor, this.endColor, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultsFlags);
                return Unit.INSTANCE;
        }
    }
}
