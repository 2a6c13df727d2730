/*
 * Holds seven static composable lambdas, each of which renders ArticleCardFlyTitle once with a
 * fixed label, a second text and an ArticleTheme; the one keyed 486356310 also passes
 * VideoPosition.ABOVE. Each lambda comes from composableLambdaInstance, which is given an int key,
 * false and a ComposeLambdaDispatcher whose int argument is different for every lambda (18 to 24).
 * For each lambda, a public Content method forwards to a private Body method. The Body asks the
 * composer whether to run, wraps the call in trace events while tracing is on, and otherwise skips
 * its group.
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
import app.video.VideoPosition;

import kotlin.Unit;

/**
 * Singleton cells for the seven preview lambdas in {@code ArticleCardFlyTitle.kt}.
 *
 * <p>Each lambda calls {@link ArticleCardFlyTitle#ArticleCardFlyTitle_fPLIuvA} with a fixed
 * pair of texts and an {@link ArticleTheme}; the lambda keyed 486356310 also passes
 * {@link VideoPosition#ABOVE}.
 */
public abstract class ArticleCardFlyTitleSingletons {
  /**
   * The key 93112532 appears again in the FunctionKeyMeta of scienceTechnologyFlyTitleBody and in
   * its traceEventStart call. Change all three together so the lambda and its body stay matched.
   * The false argument is the tracked flag of composableLambdaInstance. No other lambda in this
   * class uses the dispatcher int 18.
   */
  public static final ComposableLambda scienceTechnologyFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          93112532,
          false,
          new ComposeLambdaDispatcher(
              18));

  /**
   * Public entry point for the lambda's body. It only forwards the composer and the changed flags,
   * so the Compose annotations and the skip logic live on the private method.
   */
  public static Unit scienceTechnologyFlyTitleContent(Composer $composer, int $changed) {
    return scienceTechnologyFlyTitleBody($composer, $changed);
  }

  /**
   * FunctionKeyMeta repeats the lambda key 93112532 together with a start and end offset. The
   * ComposableTarget applier limits this body to the UI composition tree.
   */
  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 93112532, startOffset = 5542, endOffset = 5711)
  private static Unit scienceTechnologyFlyTitleBody(Composer $composer, int $changed) {
    // The first argument is true unless the low two bits of $changed equal 2, and $changed & 1 is
    // passed along as well. For example, $changed = 2 gives 2 & 3 = 2, so false is passed and the
    // composer may skip; $changed = 0 gives true, so the fly title is composed.
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      // traceEventStart and traceEventEnd are each guarded by isTraceInProgress, so the pair is
      // emitted only while tracing is on. The string passed here is the label of the trace event.
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            93112532,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$93112532.<anonymous> (ArticleCardFlyTitle.kt:165)");
      }
      // Renders the label "Science & technology" with an empty second text and the STANDARD theme.
      // The five object arguments after the theme are null, and the composer and two int constants
      // follow.
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "Science & technology",
          "",
          ArticleTheme.STANDARD,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      // Closes the trace event that this body opened above.
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      // Reached when shouldExecute returns false. skipToGroupEnd moves the composer past this
      // group, so the fly title composed earlier stays in place.
      $composer.skipToGroupEnd();
    }

    // Every path returns Unit.INSTANCE, which the Content wrapper hands back.
    return Unit.INSTANCE;
  }

  /**
   * Leaders preview, with key 1597653693 and dispatcher 22. Its body uses the LEADER theme and the
   * second text "Editors' view"; the key must match the body's FunctionKeyMeta and trace call.
   */
  public static final ComposableLambda leadersFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          1597653693,
          false,
          new ComposeLambdaDispatcher(22));

  public static Unit leadersFlyTitleContent(Composer $composer, int $changed) {
    return leadersFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 1597653693, startOffset = 6585, endOffset = 6759)
  private static Unit leadersFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            1597653693,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1597653693.<anonymous> (ArticleCardFlyTitle.kt:214)");
      }
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "Leaders",
          "Editors' view",
          ArticleTheme.LEADER,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * In-brief preview, with key -406978287 and dispatcher 23. The negative key is used as given and
   * must match the body's FunctionKeyMeta and trace label.
   */
  public static final ComposableLambda inBriefFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -406978287,
          false,
          new ComposeLambdaDispatcher(23));

  public static Unit inBriefFlyTitleContent(Composer $composer, int $changed) {
    return inBriefFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -406978287, startOffset = 6848, endOffset = 7011)
  private static Unit inBriefFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            -406978287,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$-406978287.<anonymous> (ArticleCardFlyTitle.kt:226)");
      }
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "In brief",
          "5h ago",
          ArticleTheme.IN_BRIEF,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Column preview, with key 1541412298 and dispatcher 24. Its body shares the second text "5h
   * ago" with the in-brief preview but uses the COLUMN theme.
   */
  public static final ComposableLambda columnFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          1541412298,
          false,
          new ComposeLambdaDispatcher(24));

  public static Unit columnFlyTitleContent(Composer $composer, int $changed) {
    return columnFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 1541412298, startOffset = 7099, endOffset = 7258)
  private static Unit columnFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            1541412298,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1541412298.<anonymous> (ArticleCardFlyTitle.kt:238)");
      }
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "Column",
          "5h ago",
          ArticleTheme.COLUMN,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * Plain video preview, with key -1473731913 and dispatcher 20. Apart from its key, dispatcher
   * and offsets, it differs from videoAboveFlyTitleLambda only in the arguments its body passes to
   * the fly title.
   */
  public static final ComposableLambda videoFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -1473731913,
          false,
          new ComposeLambdaDispatcher(20));

  public static Unit videoFlyTitleContent(Composer $composer, int $changed) {
    return videoFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -1473731913, startOffset = 6054, endOffset = 6205)
  private static Unit videoFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            -1473731913,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$-1473731913.<anonymous> (ArticleCardFlyTitle.kt:189)");
      }
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "Video",
          "",
          ArticleTheme.VIDEO,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  public static final ComposableLambda videoAboveFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          486356310,
          false,
          new ComposeLambdaDispatcher(21));

  public static Unit videoAboveFlyTitleContent(Composer $composer, int $changed) {
    return videoAboveFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 486356310, startOffset = 6297, endOffset = 6497)
  private static Unit videoAboveFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            486356310,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$486356310.<anonymous> (ArticleCardFlyTitle.kt:201)");
      }
      // Uses the same texts and VIDEO theme as videoFlyTitleBody, but the fifth argument is
      // VideoPosition.ABOVE instead of null. The two trailing ints are 25014 and 232, where the
      // other six calls in this class pass 0b110110110 and 248.
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "Video",
          "",
          ArticleTheme.VIDEO,
          null,
          VideoPosition.ABOVE,
          null,
          null,
          null,
          $composer,
          25014,
          232);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }

  /**
   * World-ahead preview, with key 1055090874 and dispatcher 19. Its body passes the
   * THE_WORLD_AHEAD theme with an empty second text.
   */
  public static final ComposableLambda worldAheadFlyTitleLambda =
      ComposableLambdaKt.composableLambdaInstance(
          1055090874,
          false,
          new ComposeLambdaDispatcher(19));

  public static Unit worldAheadFlyTitleContent(Composer $composer, int $changed) {
    return worldAheadFlyTitleBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = 1055090874, startOffset = 5796, endOffset = 5967)
  private static Unit worldAheadFlyTitleBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            1055090874,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$ArticleCardFlyTitleKt.lambda$1055090874.<anonymous> (ArticleCardFlyTitle.kt:177)");
      }
      ArticleCardFlyTitle.ArticleCardFlyTitle_fPLIuvA(
          "The World Ahead",
          "",
          ArticleTheme.THE_WORLD_AHEAD,
          null,
          null,
          null,
          null,
          null,
          $composer,
          0b110110110,
          248);
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
