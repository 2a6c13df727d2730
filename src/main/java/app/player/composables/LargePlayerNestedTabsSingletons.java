/*
 * Caches one composable lambda that renders LargePlayerNestedTabs with a fixed two-tab list, queue
 * and chapters, with queue selected. The static field wraps SingletonLambda(0) under key
 * 330990235, the same key the body passes to traceEventStart. The public static method forwards to
 * the private body, which is the code the lambda runs.
 */
package app.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.state.PlayerTab;
import app.util2.CommonUtils;
import feed.compose.LambdaDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class LargePlayerNestedTabsSingletons {
   public static final ComposableLambda largePlayerNestedTabsLambda = ComposableLambdaKt.composableLambdaInstance(330990235, false, new SingletonLambda(0));

   public static Unit largePlayerNestedTabsContent(Composer composer, int changed) {
      return largePlayerNestedTabsContentBody(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      endOffset = 5608,
      key = 330990235,
      startOffset = 5331
   )
   private static final Unit largePlayerNestedTabsContentBody(Composer composer, int changed) {
      // The body runs unless the low two bits of changed equal 2, the composer's sign that no
      // inputs changed; in that case the else branch skips to the end of the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(330990235, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$LargePlayerNestedTabsKt.lambda$330990235.<anonymous> (LargePlayerNestedTabs.kt:139)");
         }

         ji1.f_2 label = CommonUtils.persistentListOf(PlayerTab.QUEUE, PlayerTab.CHAPTERS);
         // Builds the tab callback once for this composition slot and remembers it, so
         // recompositions pass the same instance instead of allocating a new one.
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (value == empty) {
            value = new LambdaDispatcher(25);
            composer.updateRememberedValue(value);
         }

         LargePlayerNestedTabsKt.LargePlayerNestedTabs(label, PlayerTab.QUEUE, (Function1)value, null, composer, 438, 8);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
