/*
 * Holds seven fixed-argument renderings of ArticleCardFlyTitle: science, the world ahead, video,
 * video with the fly title above, leaders, in brief and column. Each ComposableLambda field is
 * created untracked and wraps a ComposeLambdaDispatcher. The dispatchers take indexes 9 to 15 in
 * field order. Each public Content method is an entry point into the private body of the same
 * name. Every body runs the same steps in order: skip check, optional trace start, one
 * ArticleCardFlyTitle call, then trace end.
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
import app.flytitle.FlyTitlePosition;
import app.model.article.ArticleCardType;

public abstract class ArticleCardFlyTitleComposables {
    /**
     * Each key here equals the key in the FunctionKeyMeta of the body it belongs to, for example
     * 93112532 for scienceBody and 1541412298 for columnBody.
     */
    public static final ComposableLambda scienceLambda = ComposableLambdaKt.composableLambdaInstance(93112532, false, new ComposeLambdaDispatcher(9));
    public static final ComposableLambda worldAheadLambda = ComposableLambdaKt.composableLambdaInstance(1055090874, false, new ComposeLambdaDispatcher(10));
    public static final ComposableLambda videoLambda = ComposableLambdaKt.composableLambdaInstance(-1473731913, false, new ComposeLambdaDispatcher(11));
    public static final ComposableLambda videoAboveLambda = ComposableLambdaKt.composableLambdaInstance(486356310, false, new ComposeLambdaDispatcher(12));
    public static final ComposableLambda leadersLambda = ComposableLambdaKt.composableLambdaInstance(1597653693, false, new ComposeLambdaDispatcher(13));
    public static final ComposableLambda inBriefLambda = ComposableLambdaKt.composableLambdaInstance(-406978287, false, new ComposeLambdaDispatcher(14));
    public static final ComposableLambda columnLambda = ComposableLambdaKt.composableLambdaInstance(1541412298, false, new ComposeLambdaDispatcher(15));

    /**
     * Each Content method passes its composer and flag word through unchanged and returns the
     * body's Unit.
     */
    public static Unit columnContent(Composer composer, int i) {
        return columnBody(composer, i);
    }

    public static Unit videoContent(Composer composer, int i) {
        return videoBody(composer, i);
    }

    public static Unit videoAboveContent(Composer composer, int i) {
        return videoAboveBody(composer, i);
    }

    public static Unit worldAheadContent(Composer composer, int i) {
        return worldAheadBody(composer, i);
    }

    public static Unit scienceContent(Composer composer, int i) {
        return scienceBody(composer, i);
    }

    public static Unit leadersContent(Composer composer, int i) {
        return leadersBody(composer, i);
    }

    public static Unit inBriefContent(Composer composer, int i) {
        return inBriefBody(composer, i);
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 93112532, startOffset = 5542, endOffset = 5711)
    private static final Unit scienceBody(Composer composer, int i) {
        // Same skip rule as every body here: with i == 2 nothing changed, and the else branch
        // calls skipToGroupEnd instead of re-emitting the title.
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(93112532, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$93112532.<anonymous> (ArticleCardFlyTitle.kt:165)");
            }
            // The first three arguments are the first text, a second text left empty here, and the
            // card type. 438 is 6 + 48 + 384, the three-bit pattern 6 placed for each of those
            // three arguments. 248 is 8 + 16 + 32 + 64 + 128, marking the five trailing nulls as
            // defaulted.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("Science & technology", "", ArticleCardType.STANDARD, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1055090874, startOffset = 5796, endOffset = 5967)
    private static final Unit worldAheadBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1055090874, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1055090874.<anonymous> (ArticleCardFlyTitle.kt:177)");
            }
            // Same flag words as scienceBody; only the text and ArticleCardType.THE_WORLD_AHEAD
            // differ.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("The World Ahead", "", ArticleCardType.THE_WORLD_AHEAD, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -1473731913, startOffset = 6054, endOffset = 6205)
    private static final Unit videoBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1473731913, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$-1473731913.<anonymous> (ArticleCardFlyTitle.kt:189)");
            }
            // The fifth argument stays null and defaulted here, so the position is whatever
            // ArticleCardFlyTitle uses by default; videoAboveBody differs only in supplying it.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("Video", "", ArticleCardType.VIDEO, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 486356310, startOffset = 6297, endOffset = 6497)
    private static final Unit videoAboveBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(486356310, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$486356310.<anonymous> (ArticleCardFlyTitle.kt:201)");
            }
            // Supplying FlyTitlePosition.ABOVE changes both flag words. 25014 is 438 + (6 << 12),
            // adding the same three-bit pattern for the fifth argument. 232 is 248 − 16, clearing
            // that argument's default bit so the given position is used.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("Video", "", ArticleCardType.VIDEO, null, FlyTitlePosition.ABOVE, null, null, null, composer, 25014, 232);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1597653693, startOffset = 6585, endOffset = 6759)
    private static final Unit leadersBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1597653693, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1597653693.<anonymous> (ArticleCardFlyTitle.kt:214)");
            }
            // Unlike the science and world-ahead cases, the second text is non-empty ("Our view").
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("Leaders", "Our view", ArticleCardType.LEADER, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = -406978287, startOffset = 6848, endOffset = 7011)
    private static final Unit inBriefBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-406978287, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$-406978287.<anonymous> (ArticleCardFlyTitle.kt:226)");
            }
            // In brief and column both pass "5h ago" as the second text, so the two differ only in
            // their first text and card type.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("In brief", "5h ago", ArticleCardType.IN_BRIEF, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    @FunctionKeyMeta(key = 1541412298, startOffset = 7099, endOffset = 7258)
    private static final Unit columnBody(Composer composer, int i) {
        if (composer.shouldExecute((i & 3) != 2, i & 1)) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1541412298, i, -1, "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1541412298.<anonymous> (ArticleCardFlyTitle.kt:238)");
            }
            // A new variant can keep 438 and 248 only while it passes exactly three leading values
            // and leaves all trailing arguments null, as videoAboveBody shows.
            ArticleCardFlyTitleKt.ArticleCardFlyTitle_fPLIuvA("Column", "5h ago", ArticleCardType.COLUMN, null, null, null, null, null, composer, 438, 248);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.a;
    }
}
