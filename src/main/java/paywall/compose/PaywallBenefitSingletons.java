/*
 * Keeps one cached composable lambda whose body builds a styled text in two parts: a lead phrase
 * in the emphasis font family and the rest in the body font family. The static field wraps a
 * ComposableLambdaDispatcher created with 9, while content calls the same body directly. The body
 * runs only when the composer requires it and otherwise skips its group. Trace events are opened
 * and closed in pairs, and only while tracing is active.
 */
package paywall.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import text.AnnotatedStringBuilder;
import text.TextSpanStyle;

import feature.foryou.topics.ComposableLambdaDispatcher;

import app.ui.theme.AppTypography;

public abstract class PaywallBenefitSingletons {
   public static final ComposableLambda contentLambda = ComposableLambdaKt.composableLambdaInstance(
      -1688407231, false, new ComposableLambdaDispatcher(9)
   );

   public static Unit content(Composer composer, int changed) {
      return lambda__1688407231$lambda$0(composer, changed);
   }

   @Composable
   @FunctionKeyMeta(endOffset = 1642, key = -1688407231, startOffset = 1219)
   private static final Unit lambda__1688407231$lambda$0(Composer composer, int changed) {
      // The composer decides from the changed bits whether the body must run. When it may skip,
      // skipToGroupEnd moves past the group's stored content.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1688407231, changed, -1,
                  "com.example.liskov.feature.paywall.compose.ComposableSingletons$PaywallBenefitKt.lambda$-1688407231.<anonymous> (PaywallBenefit.kt:35)");
         }
         AnnotatedStringBuilder builder = new AnnotatedStringBuilder();
         AppTypography typography;
         // Typography is fetched once here and reused for the second style. Only the font family
         // field of each style is set.
         int firstStyle = builder.pushStyle(new TextSpanStyle(0L, 0L, null, null, null,
               (typography = AppTypography.INSTANCE).getPrimarySansLf(composer, 0).emphasis.spanStyle.family, null,
               0L, null, null, null, 0L, null, null, 65503));
         try {
            builder.append("Unlimited access ");
            Unit unit = Unit.INSTANCE;
         } finally {
            // Popping in finally keeps the style stack balanced even if append throws, so the next
            // push starts from the base style.
            builder.pop(firstStyle);
         }
         int secondStyle = builder.pushStyle(new TextSpanStyle(0L, 0L, null, null, null,
               typography.getPrimarySansLf(composer, 0).body.spanStyle.family, null, 0L, null,
               null, null, 0L, null, null, 65503));
         try {
            builder.append("to all our award-winning journalism on any device");
         } finally {
            builder.pop(secondStyle);
         }
         builder.build();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
