/*
 * Holds a cached composable lambda and the body it renders: one ArticleCardRubric call with fixed
 * sample text and the THE_WORLD_AHEAD card type. The body follows the Compose calling contract. It
 * skips when the composer allows it, and while tracing runs it brackets its work in trace events.
 * articleCardRubricContent is the public entry point and simply forwards to the private body.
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
 * Compose singleton for ArticleCardRubricKt.
 */
public abstract class ArticleCardRubricSingletons {
    /**
     * Created once at class load with key 1905460756, the same key as the body's FunctionKeyMeta,
     * and with tracking turned off.
     */
    public static final ComposableLambda articleCardRubricLambda = ComposableLambdaKt.composableLambdaInstance(1905460756, false, new ComposeLambdaDispatcher(16));

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1905460756, startOffset = 1624, endOffset = 1801)
    private static final Unit articleCardRubricBody(Composer $composer, int $changed) {
        // When the low two bits of $changed equal 2 and the composer agrees, nothing changed, so
        // the previous output is kept and the body returns early.
        if (!$composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
            $composer.skipToGroupEnd();
            return Unit.a;
        }
        // Start and end trace events must pair, so both sit behind the same isTraceInProgress
        // check around the one call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1905460756, $changed, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardRubricKt.lambda$1905460756.<anonymous> (ArticleCardRubric.kt:50)");
        }
        // The last two ints are the changed and default masks passed through the Compose calling
        // convention; the two nulls rely on those defaults.
        ArticleCardRubricKt.ArticleCardRubric("How diplomats and generals are running out of bandwidth", ArticleCardType.THE_WORLD_AHEAD, null, null, $composer, 54, 12);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return Unit.a;
    }

    public static Unit articleCardRubricContent(Composer $composer, int $changed) {
        return articleCardRubricBody($composer, $changed);
    }
}
