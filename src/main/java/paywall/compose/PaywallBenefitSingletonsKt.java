/*
 * Builds a two-part styled annotated string inside a composable body, which is exposed through a
 * statically created composable lambda. The static block registers the lambda once with key
 * -1688407231, the same key recorded on the content function. invokeContent forwards a composer
 * and change mask straight to that function. Each phrase is wrapped in its own push/append/pop, so
 * it carries only its own font family.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.TypographyTheme;

import kotlin.Unit;

import typescale.preview.LambdaDispatcher;

import zn.AnnotatedBuilder;
import zn.SpanStyle;

public abstract class PaywallBenefitSingletonsKt {

    public static final ComposableLambda benefitLambda;

    static {

        // Runs once at class initialisation; the false argument leaves the lambda untracked, and
        // the dispatcher instance supplies its body.
        benefitLambda = ComposableLambdaKt.composableLambdaInstance(
                -1688407231,
                false,
                new LambdaDispatcher(24));
    }

    public static Unit invokeContent(Composer $composer, int $changed) {
        return paywallBenefitContent($composer, $changed);
    }

    @Composable
    @FunctionKeyMeta(
            key = -1688407231,
            startOffset = 1219,
            endOffset = 1642
    )
    private static Unit paywallBenefitContent(Composer $composer, int $changed) {

        // When the low two bits of the change mask equal 2, nothing changed and the composer may
        // skip to the group end. For example, $changed = 2 passes false, while $changed = 0 passes
        // true and the body must run.
        if (!$composer.shouldExecute(($changed & 3) != 2 ? true : false, $changed & 1))
            $composer.skipToGroupEnd();
        else {
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventStart(-1688407231, $changed, -1, "com.priraro.liskov.feature.paywall.compose.ComposableSingletons$PaywallBenefitKt.lambda$-1688407231.<anonymous> (PaywallBenefit.kt:35)");

            AnnotatedBuilder annotationBuilder$iv = new AnnotatedBuilder();
            TypographyTheme typographyTheme = TypographyTheme.INSTANCE;

            // Only the font family is taken from the theme's emphasis style; every other style
            // field is left at its default.
            SpanStyle view$iv$iv = new SpanStyle(0L, 0L, null, null, null, typographyTheme.getPrimarySansLf($composer, 0).emphasis.spanStyle.fontFamily, null, 0L, null, null, null, 0L, null, null, 65503);
            int res$iv$iv$iv = annotationBuilder$iv.pushStyle(view$iv$iv);

            // The finally block pops the pushed style even if appending fails, so the next phrase
            // never inherits it.
            try {
                annotationBuilder$iv.append("Unlimited access ");
                Unit unit = Unit.INSTANCE;
            } finally {
                annotationBuilder$iv.pop(res$iv$iv$iv);
            }

            // The second phrase takes its font family from the theme's body style instead, giving
            // the two halves different faces.
            SpanStyle spanStyle = new SpanStyle(0L, 0L, null, null, null, typographyTheme.getPrimarySansLf($composer, 0).body.spanStyle.fontFamily, null, 0L, null, null, null, 0L, null, null, 65503);
            res$iv$iv$iv = annotationBuilder$iv.pushStyle(spanStyle);
            try {
                annotationBuilder$iv.append("to all our award-winning journalism on any device");
            } finally {
                annotationBuilder$iv.pop(res$iv$iv$iv);
            }
            annotationBuilder$iv.toAnnotatedString();
            if (ComposerKt.isTraceInProgress())
                ComposerKt.traceEventEnd();
        }
        return Unit.INSTANCE;
    }
}
