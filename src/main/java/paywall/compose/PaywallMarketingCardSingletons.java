/*
 * Keeps one cached composable lambda that draws PaywallMarketingCard with fixed text and colors
 * from the app theme. The static field wraps a ComposableLambdaDispatcher built with 12, and
 * content runs the same body directly. The body renders only when the composer requires it and
 * skips its group otherwise. It opens and closes a trace event only while tracing is active.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import feature.foryou.topics.ComposableLambdaDispatcher;

import app.ui.theme.AppTheme;

import model.MarketingCardData;

public abstract class PaywallMarketingCardSingletons {
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
      1920209155, false, new ComposableLambdaDispatcher(12)
   );

   public static Unit content(Composer composer, int changed) {
      return lambda_1920209155$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 3539, key = 1920209155, startOffset = 2943)
   private static final Unit lambda_1920209155$lambda$0(Composer composer, int changed) {
      // When the composer allows skipping, nothing is drawn and skipToGroupEnd moves past the
      // group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1920209155, changed, -1,
                  "com.example.liskov.feature.paywall.compose.ComposableSingletons$PaywallMarketingCardKt.lambda$1920209155.<anonymous> (PaywallMarketingCard.kt:74)");
         }
         AppTheme appTheme;
         // The card text is fixed. Background, foreground and accent each come from a separate
         // getColors call on the same theme instance, which is assigned inside the first color
         // argument.
         PaywallMarketingCardKt.PaywallMarketingCard(new MarketingCardData("Unlimited listening.", "\u25b8",
               "Award-winning podcasts on stories that matter"),
               new MarketingCardColors((appTheme = AppTheme.INSTANCE).getColors(composer, 0).marketingCard.background,
               appTheme.getColors(composer, 0).marketingCard.foreground,
               appTheme.getColors(composer, 0).marketingCard.accent), null, composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
