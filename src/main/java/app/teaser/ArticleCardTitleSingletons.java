/*
 * Holds three cached composable lambdas and the bodies that render sample article card titles. One
 * body pairs a section subtitle with the STANDARD type, one pairs a magazine subtitle with the
 * EIGHTEEN_FORTY_THREE type, and one pairs an empty subtitle with the COLUMN type. Each body
 * follows the same Compose contract: it checks whether the call may be skipped, opens a trace
 * event only while tracing runs, makes one ArticleCardTitle_lZTUmFU call and closes the trace.
 * Each public *Content method forwards directly to its private body.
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

import app.continueplaying.ui.ComposeLambdaDispatcher;

import app.model.article.ArticleCardType;

/**
 * Compose singleton for ArticleCardTitleKt.
 */
public abstract class ArticleCardTitleSingletons {
    /**
     * Key -1519619912 matches sectionTitleBody's FunctionKeyMeta; it is created once at class load
     * with tracking off.
     */
    public static final ComposableLambda titleWithSectionLambda = ComposableLambdaKt.composableLambdaInstance(-1519619912, false, new ComposeLambdaDispatcher(17));
    /**
     * Key -961086062 matches magazineTitleBody, not the body declared next to it, so pair keys
     * rather than order when editing.
     */
    public static final ComposableLambda titleWithMagazineLambda = ComposableLambdaKt.composableLambdaInstance(-961086062, false, new ComposeLambdaDispatcher(18));
    /**
     * Key -1833525438 matches columnTitleBody, the empty-subtitle COLUMN sample, despite the
     * lambda's name.
     */
    public static final ComposableLambda titleWithEmptySubtitleLambda = ComposableLambdaKt.composableLambdaInstance(-1833525438, false, new ComposeLambdaDispatcher(19));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1519619912, startOffset = 4411, endOffset = 4596)
    private static final Unit sectionTitleBody(Composer $composer, int $changed) {
        // Low two bits of $changed equal to 2 mean no input changed; if the composer then permits
        // skipping, the earlier output stays and nothing is drawn again.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.a;
        }
        // Trace start and end share the same guard, so they always pair and tracing costs nothing
        // when it is off.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1519619912, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-1519619912.<anonymous> (ArticleCardTitle.kt:135)");
        }
        // The four nulls leave optional parameters to their defaults as signalled by the trailing
        // default mask; 438 is the changed mask.
        ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Why house prices have risen once again", "Section", ArticleCardType.STANDARD, null, null, null, null, $composer, 438, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static Unit sectionTitleContent(Composer $composer, int $changed) {
        return sectionTitleBody($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1833525438, startOffset = 4967, endOffset = 5138)
    private static final Unit columnTitleBody(Composer $composer, int $changed) {
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1833525438, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-1833525438.<anonymous> (ArticleCardTitle.kt:159)");
        }
        // An empty subtitle string exercises the title layout with no subtitle text beside the
        // COLUMN type.
        ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Employee loyalty can be overrated", "", ArticleCardType.COLUMN, null, null, null, null, $composer, 438, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static Unit columnTitleContent(Composer $composer, int $changed) {
        return columnTitleBody($composer, $changed);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -961086062, startOffset = 4679, endOffset = 4882)
    private static final Unit magazineTitleBody(Composer $composer, int $changed) {
        // Same skip rule as the other bodies: the group ends early when nothing changed and
        // skipping is allowed.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.a;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-961086062, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-961086062.<anonymous> (ArticleCardTitle.kt:147)");
        }
        // The subtitle string and EIGHTEEN_FORTY_THREE type are the only differences from the
        // section sample above.
        ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Why house prices have risen once again", "1843 magazine", ArticleCardType.EIGHTEEN_FORTY_THREE, null, null, null, null, $composer, 438, 120);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static Unit magazineTitleContent(Composer $composer, int $changed) {
        return magazineTitleBody($composer, $changed);
    }
}
