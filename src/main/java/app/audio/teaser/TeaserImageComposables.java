/*
 * Provides two composable preview bodies that each draw a teaser image filling the available width
 * at a 1.77 aspect ratio, one with CtaFragment.LANDSCAPE and one with CtaFragment.SQUARE. Each
 * body is held in a keyed composable lambda built at class load, and public methods forward to the
 * private bodies. Unlike the audio toolbar previews, these emit no wrapping box, so the image call
 * is the only content.
 */
package app.audio.teaser;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class TeaserImageComposables {
    /**
     * Each key equals the one its body passes to traceEventStart and declares in FunctionKeyMeta.
     */
    public static final ComposableLambda landscapeTeaserImageLambda = ComposableLambdaKt.composableLambdaInstance(-1893833778, false, new PreviewDispatchLambda(25));
    public static final ComposableLambda squareTeaserImageLambda = ComposableLambdaKt.composableLambdaInstance(2028440666, false, new PreviewDispatchLambda(26));

    public static Unit squareTeaserImage(Composer composer, int changed) {
        return lambda_2028440666$lambda$0(composer, changed);
    }

    public static Unit landscapeTeaserImage(Composer composer, int changed) {
        return lambda__1893833778$lambda$0(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6284, key = -1893833778, startOffset = 6046)
    private static final Unit lambda__1893833778$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1893833778, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserImageKt.lambda$-1893833778.<anonymous> (TeaserImage.kt:170)");
            }
            // The width fills the parent and the height follows from the ratio, so a slot 360 wide
            // gets a height of about 203 (360 / 1.77). The default mask 56 sets bits 3, 4 and 5,
            // leaving the 0L color and the last two arguments at their defaults.
            TeaserImageKt.TeaserImage_fWhpE4E(null, CtaFragment.LANDSCAPE, AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(rm.q_2.a, 1.0F), 1.77F, false), 0L, null, null, composer, 438, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 6694, key = 2028440666, startOffset = 6379)
    private static final Unit lambda_2028440666$lambda$0(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2028440666, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserImageKt.lambda$2028440666.<anonymous> (TeaserImage.kt:184)");
            }
            CtaFragment ctaFragment = CtaFragment.SQUARE;
            // The placeholder color is read from the current theme's palette on every run.
            long placeholder = ThemeAccessor.INSTANCE.getColors(composer, 0).palette.placeholder;
            // Because the color is passed explicitly, bit 3 drops out of the default mask: 48
            // marks only the fifth and sixth arguments as defaulted.
            TeaserImageKt.TeaserImage_fWhpE4E(null, ctaFragment, AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(rm.q_2.a, 1.0F), 1.77F, false), placeholder, null, null, composer, 438, 48);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
