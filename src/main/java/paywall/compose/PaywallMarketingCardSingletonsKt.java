/*
 * Holds a statically created composable lambda that renders a paywall marketing card with fixed
 * sample content. The card's colors come from the theme's paywallMarketingCard palette.
 * invokeContent forwards the composer and change mask to the private content function, which
 * builds the content and color objects on each run and passes both to the card.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.ThemeAccessor;

import kotlin.Unit;

import app.paywall4.PaywallMarketingCardContent;

import typescale.preview.LambdaDispatcher;

public abstract class PaywallMarketingCardSingletonsKt {

    public static final ComposableLambda marketingCardLambda;

    static {

        marketingCardLambda = ComposableLambdaKt.composableLambdaInstance(
                1920209155,
                false,
                new LambdaDispatcher(27));
    }

    public static Unit invokeContent(Composer $composer, int $changed) {
        return paywallMarketingCardContent($composer, $changed);
    }

    @Composable
    @ComposableTarget(
            applier = "androidx.compose.ui.UiComposable"
    )
    @FunctionKeyMeta(
            key = 1920209155,
            startOffset = 2943,
            endOffset = 3539
    )
    private static Unit paywallMarketingCardContent(Composer $composer, int $changed) {

        // The body runs unless the low two bits of $changed equal 2 and the composer allows
        // skipping.
        if ($composer.shouldExecute(($changed & 3) != 2 ? true : false, $changed & 1)) {

            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(1920209155, $changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons$PaywallMarketingCardKt.lambda$1920209155.<anonymous> (PaywallMarketingCard.kt:74)");

            // Headline, icon glyph and body text are fixed strings, so only the theme colors vary
            // between runs.
            PaywallMarketingCardContent material32 = new PaywallMarketingCardContent("Unlimited listening.", "▸", "Award-winning podcasts on stories that matter");
            ThemeAccessor themeAccessor = ThemeAccessor.INSTANCE;
            // getColors is called once per field, and each call reads the current theme's
            // paywallMarketingCard palette, so a theme change alters all three colors together.
            PaywallMarketingCardColors material3 = new PaywallMarketingCardColors(themeAccessor.getColors($composer, 0).paywallMarketingCard.background, themeAccessor.getColors($composer, 0).paywallMarketingCard.text, themeAccessor.getColors($composer, 0).paywallMarketingCard.icon);

            PaywallMarketingCardKt.PaywallMarketingCard(material32, material3, null, $composer, 0, 4);
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();

        } else
            $composer.skipToGroupEnd();

        return Unit.INSTANCE;
    }
}
