/*
 * Renders a slider track for a given SliderState, using an enabled flag and colors captured at
 * construction. The untyped invoke casts its three arguments and forwards them to the typed one.
 * The typed one wraps a single Track call in trace start and end markers that run only while
 * tracing is in progress.
 */
package app.lambdas2;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class SliderTrackContent implements Function3 {
    public final boolean $enabled;
    public final SliderColors $state;

    public SliderTrackContent(boolean enabled, SliderColors sliderColors) {
        this.$enabled = enabled;
        this.$state = sliderColors;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((SliderState) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @Composable
    public final void invoke(SliderState sliderState, Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-294493388, i, -1, "androidx.compose.material3.Slider.<anonymous> (Slider.kt:289)");
        }
        // Only the slider state and the captured enabled flag and colors are real inputs; every
        // other parameter is null or 0.0f. i & 14 keeps only bits 1 to 3 of the incoming flag word
        // before the fixed bits are added.
        SliderComponents.instance.Track_4EFweAY(sliderState, null, this.$enabled, this.$state, null, null, 0.0f, 0.0f, composer, (i & 14) | 100663296, 242);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
