/*
 * Holds one cached composable lambda, keyed -185770028, whose body draws a section header with a
 * fixed sample name. renderSampleSectionHeader forwards the composer and changed value to that
 * private body, which skips itself when the composer reports no change.
 */
package app.ui.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class SectionHeaderSingletons {

    public static final ComposableLambda sampleSectionHeader = ComposableLambdaKt.composableLambdaInstance(-185770028, false, new DispatchFunction2(11));

    public static Unit renderSampleSectionHeader(Composer composer, int changed) {
        return sampleSectionHeaderContent(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2261, key = -185770028, startOffset = 2180)
    private static final Unit sampleSectionHeaderContent(Composer composer, int changed) {
        // When the low two bits of changed equal 2 (no input changed), the first argument is false
        // and the composer may skip to skipToGroupEnd; bit 0 passed as the second argument forces
        // the body to run.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-185770028, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$SectionHeaderKt.lambda$-185770028.<anonymous> (SectionHeader.kt:59)");
            }
            // Default mask 125 (0b1111101) leaves only bit 1 clear, so only the second argument,
            // the name, is supplied; changed 48 sets bits 4–5, giving that argument the static
            // pattern 3.
            SectionHeaderKt.SectionHeader_3f6hBDE(null, "Sample Section Name", null, null, 0L, false, null, composer, 48, 125);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
