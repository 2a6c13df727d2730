/*
 * Holds one static composable lambda, built at class load, that renders FooterTocContainer with
 * every content argument null or zero. invoke runs the same body directly with a Composer and a
 * change mask. Tracing runs only while a trace is in progress, and the start and end calls are
 * guarded the same way so they stay paired.
 */
package app.article.footer;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class FooterTocContainerSingletons {
    public static final ComposableLambda lambda =
            ComposableLambdaKt.composableLambdaInstance(
                    -2071070963, false, new ComposeLambdaDispatcher(2));

    public static Unit invoke(Composer composer, int i) {
        return lambda__2071070963$lambda$0(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -2071070963, startOffset = 726, endOffset = 750)
    private static final Unit lambda__2071070963$lambda$0(Composer composer, int i) {
        // When i & 3 is 2 and the composer allows skipping, nothing is rendered and skipToGroupEnd
        // keeps the previous output.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(
                        -2071070963,
                        i,
                        -1,
                        "com.priraro.liskov.feature.article_detail.compose.components.footer.ComposableSingletons$FooterTocContainerDefaultGroupFooterTocContainerKt.lambda$-2071070963.<anonymous> (FooterTocContainerDefaultGroupFooterTocContainer.kt:14)");
            }
            // Both change masks are 0 and the final mask 2047 is passed as it stands; the composer
            // is the only non-null, non-zero argument.
            FooterTocs.FooterTocContainer(
                    null, 0, null, null, null, 0, null, null, null, null, null, composer, 0, 0, 2047);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
