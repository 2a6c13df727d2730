/*
 * Provides two teaser image previews, one square and one landscape, each built into a keyed
 * ComposableLambda in the static block. Each body runs only when the change bits don't allow a
 * skip. It then calls the teaser image composable with a full-width modifier constrained to a 1.77
 * width-to-height ratio. The two bodies differ in the aspect value, the colour argument and one
 * flag mask.
 */
package app.teaser;

import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import androidx.compose.ui.Modifier;
import app.ui.theme.AppTheme;
import kotlin.Unit;

public abstract class TeaserImagePreviews {

    /**
     * Assigned in the static block with key -1893833778, matching landscapeTeaserImageBody.
     */
    public static final ComposableLambda landscapeTeaserImageLambda;

    /**
     * Assigned in the static block with key 2028440666, matching squareTeaserImageBody.
     */
    public static final ComposableLambda squareTeaserImageLambda;

    public static Unit landscapeTeaserImageContent(Composer composer, int i) {
        return landscapeTeaserImageBody(composer, i);
    }

    public static Unit squareTeaserImageContent(Composer composer, int i) {
        return squareTeaserImageBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 2028440666, startOffset = 6379, endOffset = 6694)
    private static final Unit squareTeaserImageBody(Composer composer, int i) {
        // Change bits of 2 with skipping allowed leave the earlier output in place; any other
        // value runs the body.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2028440666, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserImageKt.lambda$2028440666.<anonymous> (TeaserImage.kt:184)");
            }
            // Square variant: it passes the theme's secondary background colour where the
            // landscape body passes 0L. The aspect ratio of 1.77 with false means a 354 px wide
            // slot becomes 200 px tall.
            TeaserImageComponents.TeaserImage_fWhpE4E(null, ImageAspect.SQUARE, AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.77f, false), AppTheme.INSTANCE.getColors(composer, 0).background.secondary, null, null, composer, 438, 48);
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
    @FunctionKeyMeta(key = -1893833778, startOffset = 6046, endOffset = 6284)
    private static final Unit landscapeTeaserImageBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1893833778, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$TeaserImageKt.lambda$-1893833778.<anonymous> (TeaserImage.kt:170)");
            }
            // Landscape variant: 0L in the colour slot, and a last mask of 56 instead of 48, leave
            // that argument to its default.
            TeaserImageComponents.TeaserImage_fWhpE4E(null, ImageAspect.LANDSCAPE, AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 1.77f, false), 0L, null, null, composer, 438, 56);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    static {
        // Each key equals its body's FunctionKeyMeta key. IndexedFunction22 picks its behaviour by
        // index, 19 and 20 here.
        landscapeTeaserImageLambda = ComposableLambdaKt.composableLambdaInstance(-1893833778, false, new IndexedFunction22(19));
        squareTeaserImageLambda = ComposableLambdaKt.composableLambdaInstance(2028440666, false, new IndexedFunction22(20));
    }
}
