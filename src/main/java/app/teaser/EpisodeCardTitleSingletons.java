/*
 * Keeps two reusable composable lambdas that each draw EpisodeCardTitle with the same fixed
 * headline and differ only in the label string, INSIDER or NON_INSIDER. Each ComposableLambda is
 * created with a key equal to the FunctionKeyMeta key and trace key of one body: 1982542317 for
 * nonInsiderBody and 598668987 for insiderBody. The public content methods only forward to the
 * private bodies.
 */
package app.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

public abstract class EpisodeCardTitleSingletons {
    public static final ComposableLambda nonInsiderLambda = ComposableLambdaKt.composableLambdaInstance(1982542317,
            false, new IndexedFunction2(20));
    public static final ComposableLambda insiderLambda = ComposableLambdaKt.composableLambdaInstance(598668987,
            false, new IndexedFunction2(21));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1829, key = 598668987, startOffset = 1681)
    private static final Unit insiderBody(Composer composer, int changed) {
        // If the low two bits of changed are 2 (for example changed = 2), the first argument is
        // false and the composer may jump to the group end. With changed = 3 the first argument is
        // true.
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            // traceEventStart and traceEventEnd are guarded by the same isTraceInProgress check,
            // which keeps each start paired with an end.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(598668987, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardTitleKt.lambda$598668987.<anonymous> (EpisodeCardTitle.kt:51)");
            }
            // The argument order matches EpisodeCardLambda variant 0: title, modifier, label,
            // colour. So null fills the modifier slot and 0L the colour slot, with fixed masks 390
            // and 10.
            EpisodeCardTitle.EpisodeCardTitle_ww6aTOc("Why markets fear a soft landing", null, "INSIDER", 0L, composer, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit insiderContent(Composer composer, int changed) {
        return EpisodeCardTitleSingletons.insiderBody(composer, changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(endOffset = 1580, key = 1982542317, startOffset = 1428)
    private static final Unit nonInsiderBody(Composer composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1982542317, changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeCardTitleKt.lambda$1982542317.<anonymous> (EpisodeCardTitle.kt:40)");
            }
            EpisodeCardTitle.EpisodeCardTitle_ww6aTOc("Why markets fear a soft landing", null, "NON_INSIDER", 0L, composer, 390, 10);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public static Unit nonInsiderContent(Composer composer, int changed) {
        return EpisodeCardTitleSingletons.nonInsiderBody(composer, changed);
    }
}
