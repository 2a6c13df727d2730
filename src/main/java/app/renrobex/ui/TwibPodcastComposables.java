/*
 * Provides three fixed podcast-pill sample renderings, each built from literal text, a remembered
 * click handler and screen padding. Three ComposableLambda singletons are created at class load
 * with the same keys as the three private render functions. The public render methods forward
 * straight to those private functions. Each render function follows one pattern: check whether to
 * execute, optionally open a trace event, remember a ClickHandler, call TwibPodcastComponent,
 * close the trace event, or else skip to the group end.
 */
package app.renrobex.ui;

import androidx.compose.foundation.layout.m3_2;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.compose.LambdaDispatcher;
import app.coroutines2.ClickHandler;
import app.theme.Dimens;
import app.theme.ThemeAccessor;
import app.ui.collection.HeaderAlignment;
import app.ui.downloads.ListItemModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

public abstract class TwibPodcastComposables {

  /**
   * Each lambda key matches the FunctionKeyMeta key and trace key of one render function, e.g.
   * -409027424 with renderDeedContent; the false argument marks it as not tracked.
   */
  public static final ComposableLambda deedLambda = ComposableLambdaKt.composableLambdaInstance(-409027424, false, new LambdaDispatcher(1));
  public static final ComposableLambda listenNowLambda = ComposableLambdaKt.composableLambdaInstance(1194714691, false, new LambdaDispatcher(2));
  public static final ComposableLambda catchUpLambda = ComposableLambdaKt.composableLambdaInstance(1963514481, false, new LambdaDispatcher(3));

  /**
   * Thin public entry points so callers outside the class can reach the private content functions.
   */
  public static Unit renderDeed(Composer composer, int i) {
    return renderDeedContent(composer, i);
  }

  public static Unit renderListenNow(Composer composer, int i) {
    return renderListenNowContent(composer, i);
  }

  public static Unit renderCatchUp(Composer composer, int i) {
    return renderCatchUpContent(composer, i);
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 11472, key = -409027424, startOffset = 11010)
  private static final Unit renderDeedContent(Composer composer, int i) {
    // The first argument is false only when the low two bits of i equal 2, which lets the composer
    // skip; i = 0, 1 or 3 make it true, and bit 0 is passed alongside.
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-409027424, i, -1, "com.priraro.liskov.core.ui.compose.twib.ComposableSingletons$TwibPodcastComponentKt.lambda$-409027424.<anonymous> (TwibPodcastComponent.kt:260)");
      }
      // Remember pattern: a ClickHandler is created only when the slot holds the Empty sentinel,
      // then stored, so recompositions reuse the same handler instance.
      Object objRememberedValue = composer.rememberedValue();
      if (((Object) objRememberedValue) == Composer.Companion.getEmpty()) {
        Function0<Unit> function0 = new ClickHandler(3);
        composer.updateRememberedValue(function0);
        objRememberedValue = function0;
      }
      Function0 onClick = (Function0) objRememberedValue;
      ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.screen.getClass();
      float horizontalPadding = Dimens.horizontalPadding;
      // Disabled variant labelled "deed", with zero progress, no progress bar and null model,
      // alignment and podcast; the last three integers are the changed-flag words for the callee.
      TwibPodcastComponentKt.TwibPodcastComponent("The world in brief", "Japan invests in American mega-projects; Nvidia signs a big deal with Meta, and more", "8:42", true, false, "deed", onClick, m3_2.c(Modifier.Companion, horizontalPadding, 0.0f, 2), 0.0f, false, false, null, null, null, composer, 1797558, 0, 16128);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // When execution is skipped, nothing is emitted and the previously composed output for this
      // group is kept.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }

  @Composable
  @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
  @FunctionKeyMeta(endOffset = 12219, key = 1194714691, startOffset = 11598)
  private static final Unit renderListenNowContent(Composer composer, int i) {
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1194714691, i, -1, "com.priraro.liskov.core.ui.compose.twib.ComposableSingletons$TwibPodcastComponentKt.lambda$1194714691.<anonymous> (TwibPodcastComponent.kt:277)");
      }
      // This variant is featured and enabled, shown with a PLAYING list item model and Centred
      // alignment.
      ListItemModel listItemModel = ListItemModel.PLAYING;
      HeaderAlignment headerAlignment = HeaderAlignment.Centred;
      ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.screen.getClass();
      float horizontalPadding = Dimens.horizontalPadding;
      Modifier modifier = m3_2.c(Modifier.Companion, horizontalPadding, 0.0f, 2);
      // Same remember pattern, with ClickHandler(1); each of the three variants uses a different
      // ClickHandler number.
      Object objRememberedValue = composer.rememberedValue();
      if (((Object) objRememberedValue) == Composer.Companion.getEmpty()) {
        Function0<Unit> function0 = new ClickHandler(1);
        composer.updateRememberedValue(function0);
        objRememberedValue = function0;
      }
      TwibPodcastComponentKt.TwibPodcastComponent("The world in brief", "Japan invests in American mega-projects; Nvidia signs a big deal with Meta, and more", "8:42", true, true, "Listen now", (Function0) objRememberedValue, modifier, 0.0f, false, true, listItemModel, headerAlignment, null, composer, 1797558, 438, 8960);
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
  @FunctionKeyMeta(endOffset = 12963, key = 1963514481, startOffset = 12341)
  private static final Unit renderCatchUpContent(Composer composer, int i) {
    // Same execute test as the other two renderers; the trace call opened just below is closed
    // only if tracing is still in progress.
    if (composer.shouldExecute((i & 3) != 2, i & 1)) {
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(1963514481, i, -1, "com.priraro.liskov.core.ui.compose.twib.ComposableSingletons$TwibPodcastComponentKt.lambda$1963514481.<anonymous> (TwibPodcastComponent.kt:297)");
      }
      HeaderAlignment headerAlignment = HeaderAlignment.Standard;
      ThemeAccessor.INSTANCE.getDimen(composer, 0).spacing.screen.getClass();
      float horizontalPadding = Dimens.horizontalPadding;
      Modifier modifier = m3_2.c(Modifier.Companion, horizontalPadding, 0.0f, 2);
      Object objRememberedValue = composer.rememberedValue();
      if (((Object) objRememberedValue) == Composer.Companion.getEmpty()) {
        Function0<Unit> function0 = new ClickHandler(2);
        composer.updateRememberedValue(function0);
        objRememberedValue = function0;
      }
      // Catch-up variant: enabled, 0.4 progress with the progress bar shown, not featured, null
      // list item model and Standard alignment.
      TwibPodcastComponentKt.TwibPodcastComponent("The world in brief", "Japan invests in American mega-projects; Nvidia signs a big deal with Meta, and more", "8:42", true, true, "Catch up", (Function0) objRememberedValue, modifier, 0.4f, true, false, null, headerAlignment, null, composer, 907767222, 384, 11264);
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      // A skipped call still returns Unit, matching the executed path.
      composer.skipToGroupEnd();
    }
    return Unit.INSTANCE;
  }
}
