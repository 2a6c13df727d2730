/*
 * Supplies three cached composable lambdas that each preview an article card title with a fixed
 * headline, label and ArticleTheme. Each ComposableLambda is created once, when the class
 * initialises, from a ComposeLambdaDispatcher with its own index and a key. That key equals the
 * FunctionKeyMeta key of one private content function, so a lambda and its function can be matched
 * by number. The public $lambda bridge methods forward straight to those private functions. Every
 * content function follows the same shape: ask the composer whether to run, otherwise skip the
 * group; open a trace section only while tracing is active; render the title; then close the
 * trace.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.footer.ComposeLambdaDispatcher;
import app.content.feed.ArticleTheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class ArticleCardTitleSingletons {
    public static final ComposableLambda columnTitleLambda;
    public static final ComposableLambda eighteenFortyThreeTitleLambda;

    /**
     * Static field initialisers and static blocks run in textual order, so this lambda exists
     * before the static block below creates the other two.
     */
    public static final ComposableLambda sectionTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1519619912, false, new ComposeLambdaDispatcher(26));

    static {
        // Each dispatcher index differs (26, 27, 28), so the three lambdas wrap distinct
        // dispatchers.
        Function2 function2 = new ComposeLambdaDispatcher(27);
        eighteenFortyThreeTitleLambda = ComposableLambdaKt.composableLambdaInstance(-961086062, false, function2);
        columnTitleLambda = ComposableLambdaKt.composableLambdaInstance(-1833525438, false, new ComposeLambdaDispatcher(28));
    }

    /**
     * Public entry point so code outside the class can reach the private composable body with the
     * same composer and change mask.
     */
    public static final Unit columnTitleContent$lambda$3(Composer composer, int i) {
        return columnTitleContent(composer, i);
    }

    public static final Unit eighteenFortyThreeTitleContent$lambda$2(Composer composer, int i) {
        return eighteenFortyThreeTitleContent(composer, i);
    }

    public static final Unit sectionTitleContent$lambda$1(Composer composer, int i) {
        return sectionTitleContent(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1519619912, startOffset = 4411, endOffset = 4596)
    private static final Unit sectionTitleContent(Composer composer, int i) {
        ArticleTheme articleTheme = ArticleTheme.STANDARD;
        // The low two bits of the change mask say whether inputs changed: with i = 2, (2 & 3) == 2
        // gives false, which lets the composer skip; with i = 3 it gives true and the body must
        // run.
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            // Skipping still has to move the composer past this group, or later groups would be
            // read at the wrong position.
            composer.skipToGroupEnd();
        } else {
            // Tracing is checked before the start and again before the end, so start and end stay
            // paired even when tracing is off.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1519619912, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-1519619912.<anonymous> (ArticleCardTitle.kt:135)");
            }
            // Uses the STANDARD theme and the "Section" label; the same headline also appears in
            // the preview using the EIGHTEEN_FORTY_THREE theme.
            ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Why house prices have risen once again", "Section", articleTheme, null, null, null, null, composer, 438, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1833525438, startOffset = 4967, endOffset = 5138)
    private static final Unit columnTitleContent(Composer composer, int i) {
        // Same flow as the section preview, but with the COLUMN theme.
        ArticleTheme articleTheme = ArticleTheme.COLUMN;
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1833525438, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-1833525438.<anonymous> (ArticleCardTitle.kt:159)");
            }
            ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Employee loyalty can be overrated", "", articleTheme, null, null, null, null, composer, 438, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -961086062, startOffset = 4679, endOffset = 4882)
    private static final Unit eighteenFortyThreeTitleContent(Composer composer, int i) {
        ArticleTheme articleTheme = ArticleTheme.EIGHTEEN_FORTY_THREE;
        if (!composer.shouldExecute((i & 3) != 2, i & 1)) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-961086062, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardTitleKt.lambda$-961086062.<anonymous> (ArticleCardTitle.kt:147)");
            }
            ArticleCardTitleKt.ArticleCardTitle_lZTUmFU("Why house prices have risen once again", "1843 magazine", articleTheme, null, null, null, null, composer, 438, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
