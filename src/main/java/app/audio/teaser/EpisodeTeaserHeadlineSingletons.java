/*
 * Holds one static composable lambda whose body emits a column node inline. It fills that column
 * with one EpisodeTeaserHeadline for each distinct type scale found across all ArticleCardTheme
 * entries. The body first computes the measure policy, composite key hash, composition locals and
 * modifier, then starts a reusable node and creates or reuses it. Next it writes those values onto
 * the node through Updater, and only then composes the children. If the composer decides to skip,
 * none of this runs.
 */
package app.audio.teaser;

import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.layout2.ArticleCardTheme;
import app.textmenu2.Utils;
import app.typography.TypeScaleBase;

import com.google.android.gms.internal.measurement.a4_2;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * Singleton composable lambda from {@code EpisodeTeaserHeadline.kt}: a column holding one
 * EpisodeTeaserHeadline for each distinct type scale of the {@link ArticleCardTheme} entries.
 */
public abstract class EpisodeTeaserHeadlineSingletons {
  /**
   * The key -399992611 must match the body's FunctionKeyMeta and trace call. ChapterState(3) is
   * the block handed to the lambda.
   */
  public static final ComposableLambda episodeTeaserHeadlineLambda =
      ComposableLambdaKt.composableLambdaInstance(
          -399992611,
          false,
          new ChapterState(3));

  public static Unit episodeTeaserHeadlineContent(Composer $composer, int $changed) {
    return episodeTeaserHeadlineBody($composer, $changed);
  }

  @Composable
  @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(key = -399992611, startOffset = 1675, endOffset = 1945)
  private static Unit episodeTeaserHeadlineBody(Composer $composer, int $changed) {
    if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
      if (androidx.compose.runtime.ComposerKt.isTraceInProgress()) {
        androidx.compose.runtime.ComposerKt.traceEventStart(
            -399992611,
            $changed,
            -1,
            "com.priraro.liskov.core.ui.compose.card.components.ComposableSingletons$EpisodeTeaserHeadlineKt.lambda$-399992611.<anonymous> (EpisodeTeaserHeadline.kt:41)");
      }

      // The policy, hash, locals map and modifier are all computed before startReusableNode,
      // because they are written onto the node right after it is created or reused.
      pn.b1_2 policy =
          ColumnKt.columnMeasurePolicy(
              androidx.compose.foundation.layout.x_2.d,
              rm.b_2.m,
              $composer,
              0);
      // Long.hashCode folds the 64-bit composite key hash into the int that is stored on the node.
      int hash =
          Long.hashCode(
              androidx.compose.runtime.ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
      CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
      rm.t modifier =
          a4_2.H($composer, rm.q_2.a);

      rn.i_2.w0.getClass();
      rn.g ctor = rn.h_2.b;
      // Fails early through invalidApplier when the composer has no applier, before any node is
      // started.
      if ($composer.getApplier() == null) {
        androidx.compose.runtime.ComposablesKt.invalidApplier();
      }
      $composer.startReusableNode();
      // While inserting, a new node is built with ctor; on recomposition, useNode reuses the
      // existing node. Either way, the Updater writes that follow apply to that node.
      boolean inserting = $composer.getInserting();
      if (inserting) {
        $composer.createNode(ctor);
      } else {
        $composer.useNode();
      }
      Composer currentComposer = Updater.constructor_impl($composer);
      // Each set_impl_2 writes one value onto the node using a setter from rn.h_2. reconcile_impl
      // runs between the hash write and the modifier write, in that order.
      Updater.set_impl_2(currentComposer, policy, rn.h_2.g_2);
      Updater.set_impl_2(currentComposer, localMap, rn.h_2.f);
      Updater.set_impl_2(currentComposer, hash, rn.h_2.i);
      Updater.reconcile_impl(currentComposer, rn.h_2.j);
      Updater.set_impl_2(currentComposer, modifier, rn.h_2.d);

      // Puts the headline loop under key -69389466, so its children can be replaced as a whole
      // rather than moved.
      $composer.startReplaceGroup(-69389466);
      Iterable themes = ArticleCardTheme.entries;
      // The list is sized from the entries, and then the type scale of every theme is added in
      // entry order.
      ArrayList sources = new ArrayList(CollectionsKt.k(themes));
      for (ArticleCardTheme theme : (Iterable<ArticleCardTheme>) themes) {
        sources.add(theme.typeScale);
      }
      // one headline per distinct type scale
      for (TypeScaleBase typeScale : (Iterable<TypeScaleBase>) CollectionsKt.distinct(sources)) {
        // Runs once for each scale that distinct keeps; distinct keeps first occurrences in entry
        // order, so scales A, B, A, B give two headlines, A then B. Every call uses the same fixed
        // headline text, a null and 0L for the next arguments, and the ints 0b110 and 0b11100.
        EpisodeTeaserHeadlineKt.EpisodeTeaserHeadline_uDo3WH8(
            "Brazil rut: Lula v Bolsonaro, again",
            typeScale,
            null,
            0L,
            null,
            $composer,
            0b110,
            0b11100);
      }

      // traceEventEnd runs only when Utils.endNodeAndIsTracing returns true.
      if (Utils.endNodeAndIsTracing($composer)) {
        androidx.compose.runtime.ComposerKt.traceEventEnd();
      }
    } else {
      // When shouldExecute returns false, the column and the headlines from the last composition
      // are kept.
      $composer.skipToGroupEnd();
    }

    return Unit.INSTANCE;
  }
}
