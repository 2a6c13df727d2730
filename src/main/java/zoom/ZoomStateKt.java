/*
 * Composable that creates an ImageViewerState once per call site and hands back that same object
 * on every recomposition.
 */
package zoom;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import ui.pullrefresh.ExponentialFlingDecay;
import animation.FlingBehavior;

import functions.DecayFunction;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ZoomStateKt {
    @Composable
    @NotNull
    public static final ImageViewerState rememberZoomState_bGhzSjQ(float maxScale, long centroid, @Nullable FlingBehavior initialOffset, @Nullable Composer composer, int changed, int i) {
        composer.startReplaceableGroup(1601704906);
        // Bits of i mark defaulted arguments: bit 1 sets maxScale to 5, bit 2 sets centroid to 0
        // and bit 4 sets an exponential decay. With i = 5, maxScale and decay are defaulted and
        // the passed centroid is kept.
        if ((i & 1) != 0) {
            maxScale = 5.0f;
        }
        if ((i & 2) != 0) {
            centroid = 0;
        }
        if ((i & 4) != 0) {
            DecayFunction decayFunction = new DecayFunction(9);
            initialOffset = new ExponentialFlingDecay(decayFunction);
        }
        // Trace events wrap the body only while a trace is running.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1601704906, changed, -1, "net.engawapg.lib.zoomable.rememberZoomState (ZoomState.kt:405)");
        }
        composer.startReplaceableGroup(790658915);
        Object next = composer.rememberedValue();
        // The state is built only on first composition. Later changes to maxScale, centroid or
        // decay do not rebuild it, because nothing keys the remembered value.
        if (next == Composer.Companion.getEmpty()) {
            next = new ImageViewerState(maxScale, centroid, initialOffset);
            composer.updateRememberedValue(next);
        }
        ImageViewerState state = (ImageViewerState) next;
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // Closes the outer group; every start must be matched by an end or the composer's group
        // structure breaks.
        composer.endReplaceableGroup();
        return state;
    }
}
