/*
 * Holds a statically created composable lambda that renders the paywall lead-in text for the fixed
 * IAP_PODCAST paywall type. The size class passed in comes from the current configuration.
 * invokeContent forwards the composer and change mask to the private content function, which
 * either runs its body or skips to the end of the group.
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

import app.paywall4.PaywallType;

import typescale.preview.LambdaDispatcher;

public abstract class PaywallLeadInTextSingletonsKt {

    public static final ComposableLambda leadInTextLambda;

    static {

        leadInTextLambda = ComposableLambdaKt.composableLambdaInstance(
                -1777298907,
                false,
                new LambdaDispatcher(26));
    }

    public static Unit invokeContent(Composer $composer, int $changed) {
        return paywallLeadInTextContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @FunctionKeyMeta(
            key = -1777298907,
            startOffset = 1990,
            endOffset = 2161
    )
    private static Unit paywallLeadInTextContent(Composer $composer, int $changed) {

        // With the low two bits of $changed equal to 2 the composer may skip, and the else branch
        // then jumps to the group end.
        if ($composer.shouldExecute(($changed & 3) != 2 ? true : false, $changed & 1)) {

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1777298907, $changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons$PaywallLeadInTextKt.lambda$-1777298907.<anonymous> (PaywallLeadInText.kt:57)");

            // The paywall type is fixed, so only the window size class, re-read from the
            // configuration local on each run, varies between compositions.
            PaywallLeadInTextKt.PaywallLeadInText(PaywallType.IAP_PODCAST, WindowSizeClassKt.fromConfiguration($composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())), null, null, $composer, 6, 12);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();

        } else
            $composer.skipToGroupEnd();

        return Unit.INSTANCE;
    }
}
