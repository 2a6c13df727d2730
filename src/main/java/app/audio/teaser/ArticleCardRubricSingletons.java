/*
 * Holds one static composable lambda whose body renders ArticleCardRubric with a fixed headline
 * and the THE_WORLD_AHEAD theme. The public Content method forwards to the private Body, which
 * composes only when the composer agrees and otherwise skips its group.
 */
package app.audio.teaser;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.footer.ComposeLambdaDispatcher;
import app.content.feed.ArticleTheme;

import kotlin.Unit;

/**
 * Singleton cell for the {@code ArticleCardRubric} preview composable: a fixed rubric text with
 * the {@link ArticleTheme#THE_WORLD_AHEAD} theme.
 */
public abstract class ArticleCardRubricSingletons {
  /**
   * The key 1905460756 must match the body's FunctionKeyMeta and trace call. The dispatcher int 25
   * is not one of the 18 to 24 used by the fly title lambdas.
   */
  public static final ComposableLambda articleCardRubricLambda =
      ComposableLambdaKt.composableLambdaInstance(
          1905460756,
          false,
          new ComposeLambdaDispatcher(
              25));

  public static Unit articleCardRubricContent(Composer $composer, int $changed) {
    return articleCardRubricBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 1905460756, startOffset = 1624, endOffset = 1801)
  private static Unit articleCardRubricBody(Composer $composer, int $changed) {
    // Uses the same skip test as the fly title bodies. With $changed = 2 the first argument is
    // false, and the composer may skip to the group end.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            1905460756,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardRubricKt.lambda$1905460756.<anonymous> (ArticleCardRubric.kt:50)");
      }
      // The two object arguments after the theme are null. The composer and the ints 0b110110 and
      // 12 follow.
      ArticleCardRubricKt.ArticleCardRubric(
          "How diplomats and generals are running out of bandwidth",
          ArticleTheme.THE_WORLD_AHEAD,
          null,
          null,
          $composer,
          0b110110,
          12);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
