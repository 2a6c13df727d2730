/*
 * Keeps one cached composable lambda that draws PaywallHeadline with fixed text and a layout size
 * taken from the current configuration. The static field wraps a ComposableLambdaDispatcher built
 * with 10, while content runs the body directly. The body either renders or skips its group, as
 * the composer decides, and emits trace events only while tracing is on.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;

import feature.foryou.topics.ComposableLambdaDispatcher;

import theme.LayoutSize;

public abstract class PaywallHeadlineSingletons {
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
      -478534747, false, new ComposableLambdaDispatcher(10)
   );

   public static Unit content(Composer composer, int changed) {
      return lambda__478534747$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 3134, key = -478534747, startOffset = 2971)
   private static final Unit lambda__478534747$lambda$0(Composer composer, int changed) {
      // When the composer allows skipping, the body does not run and skipToGroupEnd moves past its
      // group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-478534747, changed, -1,
                  "com.example.liskov.feature.paywall.compose.ComposableSingletons$PaywallHeadlineKt.lambda$-478534747.<anonymous> (PaywallHeadline.kt:85)");
         }
         // Reading the configuration through composer.consume ties this call to that composition
         // local, so a configuration change recomposes it with a new LayoutSize. The null
         // arguments and trailing integers are passed through unchanged.
         PaywallHeadlineKt.PaywallHeadline(
               LayoutSize.fromConfiguration(composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())),
               null, "Sample Headline", null, composer, 384, 10);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
