/*
 * Supplies the section header preview: a ComposableLambda wrapped around SwitchLambda(2), and a
 * renderer, reached through sectionHeaderPreview, that draws one header with a sample name when
 * the composer asks it to run.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class SectionHeaderPreviews {

    public static final ComposableLambda SectionHeaderLambda = ComposableLambdaKt.composableLambdaInstance(-185770028, false,
            new SwitchLambda(2));

    public static Unit sectionHeaderPreview(Composer composer, int changed) {
        return renderSectionHeaderPreview(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 2261, key = -185770028, startOffset = 2180)
    private static final Unit renderSectionHeaderPreview(Composer composer, int changed) {
        // (changed & 3) == 2 means unchanged with no forced run, so the group is skipped.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-185770028, changed, -1,
                        "com.priraro.liskov.core.ui.compose.ComposableSingletons$SectionHeaderKt.lambda$-185770028.<anonymous> (SectionHeader.kt:59)");
            }
            // 48 puts 3 (static) in the second argument's slot at bits 4-6, for the literal name;
            // defaults mask 125 sets bits 0 and 2 to 6, so every argument but the name takes its
            // default.
            SectionHeaders.SectionHeader_3f6hBDE(null, "Sample Section Name", null, null, 0L, false, null, composer, 48, 125);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
