/*
 * Picks what the Twib widget shows from its current state and renders it with Compose.
 * TwibWidgetContent reads state.content and hands off to the loading, error or data-loaded
 * composable, passing on the colors, labels and click actions. It first builds a $dirty bit set
 * that records which arguments changed, skips the body when none did, and then registers itself so
 * it can be rerun with the same arguments. The two public entry points differ only in the $changed
 * flags they pass in.
 */
package app.widget.twib;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.di4.ComposeErrorFactory;

import app.widget.actions.ArticleClickAction;

import app.widget.twib.state.ErrorState;
import app.widget.twib.state.LoadingState;
import app.widget.twib.state.SuccessState;
import app.widget.twib.state.TwibContentState;
import app.widget.twib.state.TwibWidgetState;
import app.widget.twib.state.WidgetArticle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import logging.Log;

import twib.widget.TwibWidgetDataLoadedKt;
import twib.widget.TwibWidgetErrorKt;
import twib.widget.TwibWidgetLoadingKt;

public abstract class TwibWidgetKt {

  /** Renders the widget body for the current loading, error or success state. */
  @Composable
  @FunctionKeyMeta(endOffset = 4916, key = -455599147, startOffset = 3629)
  private static final void TwibWidgetContent(
    GlanceColorScheme colors,
    TwibWidgetState state,
    String headerTitle,
    String loadingLabel,
    String errorLabel,
    ArticleClickAction emptyAction,
    Function1<? super WidgetArticle, ? extends ArticleClickAction> onArticleClick,
    Composer $composer,
    int $changed) {
    // Each of the seven parameters owns three bits of $changed and $dirty, starting at bit 1 for
    // colors and moving up three bits per parameter. Bit 0 forces the body to run.
    Composer $composer2 = $composer.startRestartGroup(-455599147);
    int $dirty;
    // If the caller left a parameter's bits at zero, the composer compares it with the previous
    // call and records 4 (changed) or 2 (same) in that slot. Otherwise the caller's bits are kept
    // as they are.
    if (($changed & 6) == 0) {
      $dirty = ($composer2.changed(colors) ? 4 : 2) | $changed;
    } else {
      $dirty = $changed;
    }
    if (($changed & 0x30) == 0) {
      $dirty |= $composer2.changed(state) ? 32 : 16;
    }
    if (($changed & 0x180) == 0) {
      $dirty |= $composer2.changed(headerTitle) ? 256 : 128;
    }
    if (($changed & 0xc00) == 0) {
      $dirty |= $composer2.changed(loadingLabel) ? 2048 : 1024;
    }
    if (($changed & 0x6000) == 0) {
      $dirty |= $composer2.changed(errorLabel) ? 16384 : 8192;
    }
    if (($changed & 0x30000) == 0) {
      $dirty |= $composer2.changedInstance(emptyAction) ? 131072 : 65536;
    }
    if (($changed & 0x180000) == 0) {
      $dirty |= $composer2.changedInstance(onArticleClick) ? 1048576 : 524288;
    }
    // The mask 0x92493 keeps bit 0 and the low bit of every slot. 599186 is 0x92492, the pattern
    // where all seven slots read 2 and bit 0 is clear, so the body is skipped only when nothing
    // changed and nothing forces a run. For example, a changed colors argument puts 4 in bits 1 to
    // 3, which clears bit 1 and makes the body run.
    if ($composer2.shouldExecute(($dirty & 0x92493) != 599186, $dirty & 1)) {

      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventStart(-455599147, $dirty, -1, "com.priraro.liskov.feature.widget.TwibWidgetContent (TwibGlanceAppWidget.kt:97)");
      }
      // Each branch has its own replace group with a distinct key, so switching states replaces
      // the previous branch's content instead of reusing its slots.
      TwibContentState content = state.content;
      if (content instanceof LoadingState) {
        $composer2.startReplaceGroup(-657185653);
        Log.tree.debug("Widget showing Loading state");
        // Moves loadingLabel's bits 10 to 12 down to the callee's first slot and colors' bits 1 to
        // 3 up to its second slot, matching the argument order.
        TwibWidgetLoadingKt.TwibWidgetLoading(loadingLabel, colors, null, $composer2, (($dirty >> 9) & 14) | (($dirty << 3) & 112), 4);
        $composer2.endReplaceGroup();
      } else if (content instanceof ErrorState) {
        $composer2.startReplaceGroup(-656955416);
        ErrorState error = (ErrorState) content;
        Log.tree.debug("Widget showing Error state: " + error.message);
        // errorLabel's bits go to the first slot and colors' bits to the third. error.message's
        // slot is left at zero.
        TwibWidgetErrorKt.TwibWidgetError(errorLabel, error.message, colors, null, $composer2, (($dirty >> 12) & 14) | (($dirty << 6) & 896), 8);
        $composer2.endReplaceGroup();
      } else {
        if (!(content instanceof SuccessState)) {
          throw ComposeErrorFactory.noWhenBranchMatched($composer2, 255893394);
        }
        $composer2.startReplaceGroup(-656654313);
        SuccessState success = (SuccessState) content;
        Log.tree.debug("Widget showing Success state with " + success.articles.size() + " items");
        List articles = success.articles;
        // Shifting right by six moves emptyAction and onArticleClick into the callee's fourth and
        // fifth slots. colors moves to slot two, headerTitle's bits already sit in slot three, and
        // articles gets no bits.
        int $shifted = $dirty >> 6;
        TwibWidgetDataLoadedKt.TwibWidgetDataLoaded(articles, colors, headerTitle, emptyAction, onArticleClick, null, $composer2, (($dirty << 3) & 112) | ($dirty & 896) | ($shifted & 7168) | ($shifted & 57344), 32);
        $composer2.endReplaceGroup();
      }
      if (ComposerKt.isTraceInProgress()) {
        ComposerKt.traceEventEnd();
      }
    } else {
      $composer2.skipToGroupEnd();
    }
    ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
    // When the scope is non-null, the captured arguments and the original $changed let the runtime
    // rerun this function on its own later.
    if (endRestartGroup != null) {
      endRestartGroup.updateScope(new androidx.compose.runtime.internal.i_2(colors, state, headerTitle, loadingLabel, errorLabel, emptyAction, onArticleClick, $changed, 5));
    }
  }

  /**
   * Sets bit 0 of $changed before passing it through updateChangedFlags, which forces the body to
   * run. Returning Unit lets this method serve as a function value.
   */
  public static Unit TwibWidgetWithChangedFlags(GlanceColorScheme colors,
                                                TwibWidgetState state,
                                                String headerTitle,
                                                String loadingLabel,
                                                String errorLabel,
                                                ArticleClickAction emptyAction,
                                                Function1 onArticleClick,
                                                Composer $composer,
                                                int $changed) {
    TwibWidgetContent(colors, state, headerTitle, loadingLabel, errorLabel, emptyAction, onArticleClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
    return Unit.INSTANCE;
  }

  /**
   * Passing 0 makes every argument get compared with the composer's record before the body decides
   * whether to run.
   */
  public static final void TwibWidgetUnchanged(GlanceColorScheme colors,
                                               TwibWidgetState state,
                                               String headerTitle,
                                               String loadingLabel,
                                               String errorLabel,
                                               ArticleClickAction emptyAction,
                                               Function1 onArticleClick,
                                               Composer $composer) {
    TwibWidgetContent(colors, state, headerTitle, loadingLabel, errorLabel, emptyAction, onArticleClick, $composer, 0);
  }
}
