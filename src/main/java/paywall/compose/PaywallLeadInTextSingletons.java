/*
 * Keeps one cached composable lambda that draws PaywallLeadInText for a fixed paywall type, sized
 * from the current configuration. The static field wraps a ComposableLambdaDispatcher built with
 * 11, and content runs the same body directly. The body renders only when the composer requires
 * it, and opens and closes a trace event only while tracing is active.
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

import model.PaywallType;

public abstract class PaywallLeadInTextSingletons {
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
      -1777298907, false, new ComposableLambdaDispatcher(11)
   );

   public static Unit content(Composer composer, int changed) {
      return lambda__1777298907$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 2161, key = -1777298907, startOffset = 1990)
   private static final Unit lambda__1777298907$lambda$0(Composer composer, int changed) {
      // When the composer allows skipping, the body does not run and skipToGroupEnd moves past its
      // group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1777298907, changed, -1,
                  "com.example.liskov.feature.paywall.compose.ComposableSingletons$PaywallLeadInTextKt.lambda$-1777298907.<anonymous> (PaywallLeadInText.kt:57)");
         }
         // The type is fixed to IAP_PODCAST. The layout size comes from the configuration read
         // through composer.consume, so it follows configuration changes. The nulls and integers
         // are passed straight through.
         PaywallLeadInTextKt.PaywallLeadInText(PaywallType.IAP_PODCAST,
               LayoutSize.fromConfiguration(composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())), null,
               null, composer, 6, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
