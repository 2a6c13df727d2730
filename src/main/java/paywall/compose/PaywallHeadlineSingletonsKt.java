/*
 * Holds a statically created composable lambda that renders the paywall headline with the fixed
 * text "Sample Headline". The headline gets a window size class read from the current
 * configuration. invokeContent hands the composer and change mask to the private content function,
 * which runs its body only when the composer does not choose to skip.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.theme.WindowSizeClassKt;

import kotlin.Unit;

import typescale.preview.LambdaDispatcher;

public abstract class PaywallHeadlineSingletonsKt {

    public static final ComposableLambda headlineLambda;

    static {

        headlineLambda = ComposableLambdaKt.composableLambdaInstance(
                -478534747,
                false,
                new LambdaDispatcher(25));
    }

    public static Unit invokeContent(Composer $composer, int $changed) {
        return paywallHeadlineContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @FunctionKeyMeta(
            key = -478534747,
            startOffset = 2971,
            endOffset = 3134
    )
    private static Unit paywallHeadlineContent(Composer $composer, int $changed) {

        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping; in that case it jumps to the end of the group.
        if ($composer.shouldExecute(($changed & 3) != 2 ? true : false, $changed & 1)) {

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-478534747, $changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons$PaywallHeadlineKt.lambda$-478534747.<anonymous> (PaywallHeadline.kt:85)");

            // The size class is recomputed from the configuration composition local on every run,
            // so a configuration change gives the headline a new size class.
            PaywallHeadlineKt.PaywallHeadline(WindowSizeClassKt.fromConfiguration($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())), null, "Sample Headline", null, $composer, 384, 10);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();

        } else
            $composer.skipToGroupEnd();

        return Unit.INSTANCE;
    }
}
