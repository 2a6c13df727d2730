/*
 * Builds three shared composable previews around PlayerNavBar: one that draws nothing, one
 * unselected and one selected. Each public field wraps a PreviewDispatcher under a key that equals
 * one private body's FunctionKeyMeta key and trace id: -1658667497 goes with emptyNavBarContent,
 * 775271020 with navBarContent and 100743537 with selectedNavBarContent. The public lambda methods
 * forward to those bodies. The two non-empty bodies remember an IndexedProvider as the onContinue
 * callback and pass it to PlayerNavBar with a null second argument and a boolean, false or true.
 */
package player.chapters;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.article.qna.PreviewDispatcher;
import app.insider.factories.IndexedProvider;

public abstract class PlayerNavBarSingletons {
   public static final ComposableLambda emptyNavBarPreview = ComposableLambdaKt.composableLambdaInstance(-1658667497, false, new PreviewDispatcher(23));
   public static final ComposableLambda navBarPreview = ComposableLambdaKt.composableLambdaInstance(775271020, false, new PreviewDispatcher(24));
   public static final ComposableLambda selectedNavBarPreview = ComposableLambdaKt.composableLambdaInstance(100743537, false, new PreviewDispatcher(25));

   /**
    * These are plain forwarding methods; each one calls exactly one private body with the same
    * composer and changed value.
    */
   public static Unit navBarLambda(Composer composer, int changed) {
      return navBarContent(composer, changed);
   }

   public static Unit emptyNavBarLambda(Composer composer, int changed) {
      return emptyNavBarContent(composer, changed);
   }

   public static Unit selectedNavBarLambda(Composer composer, int changed) {
      return selectedNavBarContent(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 100743537,
      startOffset = 4121,
      endOffset = 4192
   )
   private static final Unit selectedNavBarContent(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2, with bit 0 as the force flag; on
      // a skip, skipToGroupEnd keeps what was drawn before.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(100743537, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$100743537.<anonymous> (PlayerNavBar.kt:99)");
         }

         // IndexedProvider(7) is created once, on the first composition, and this group's slot
         // returns that same instance on every recomposition.
         Object onContinue = composer.rememberedValue();
         if (onContinue == Composer.Companion.getEmpty()) {
            onContinue = new IndexedProvider(7);
            composer.updateRememberedValue(onContinue);
         }

         // The selected variant passes true as the third argument, with trailing ints 390 and 2
         // instead of the 6 and 6 used by the unselected call.
         PlayerNavBar.PlayerNavBar((Function0) onContinue, null, true, composer, 390, 2);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 775271020,
      startOffset = 3969,
      endOffset = 4020
   )
   private static final Unit navBarContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(775271020, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$775271020.<anonymous> (PlayerNavBar.kt:91)");
         }

         Object onContinue = composer.rememberedValue();
         if (onContinue == Composer.Companion.getEmpty()) {
            // This slot is separate from the one in the selected body, so IndexedProvider(6) and
            // IndexedProvider(7) are never the same instance.
            onContinue = new IndexedProvider(6);
            composer.updateRememberedValue(onContinue);
         }

         // The unselected variant passes false as the third argument and, like the selected call,
         // null as the second.
         PlayerNavBar.PlayerNavBar((Function0) onContinue, null, false, composer, 6, 6);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -1658667497,
      startOffset = 2888,
      endOffset = 2891
   )
   private static final Unit emptyNavBarContent(Composer composer, int changed) {
      // Although nothing is drawn, this body still runs the skip check and the trace calls, the
      // same as the other lambdas.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1658667497, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerNavBarKt.lambda$-1658667497.<anonymous> (PlayerNavBar.kt:60)");
         }

         // Nothing is composed between the trace start and the trace end; this preview is empty.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
