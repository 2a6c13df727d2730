/*
 * Holds one cached composable lambda that previews the gift icon. Its body emits a single layout
 * node whose background modifier uses the theme's secondary background color. Inside that node it
 * draws GiftIcon, tinted with the theme's primary content color. The public content method is how
 * code outside the class runs the private body.
 */
package designsystem.icon;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.theme.ThemeAccessor;

import kotlin.Unit;

public abstract class GiftComposables {

   public static final ComposableLambda giftIconLambda;

   static {
      // Built once at class load with tracked set to false; key 1441773487 is the same key the
      // body passes to traceEventStart.
      giftIconLambda = ComposableLambdaKt.composableLambdaInstance(1441773487, false, new IconPreviewDispatcherC(20));
   }

   // Preview body: the gift icon inside a box filled with the theme background
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit giftIconBody(Composer $composer, int $changed) {
      // A skip is allowed only when ($changed & 3) == 2; for example 6 & 3 = 2 may skip, while 1 &
      // 3 = 1 forces the body to run.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1441773487, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$GiftKt.lambda$1441773487.<anonymous> (Gift.kt:36)");
         }

         ThemeAccessor theme = ThemeAccessor.INSTANCE;
         long backgroundColor = theme.getColors($composer, 6).background.secondary;
         ym.y0_2 shape = ym.z0_2.a;
         rm.t backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
         pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
         // Takes the 64-bit composite key hash and XORs its high and low 32 bits into an int that
         // serves as the node's reuse key.
         int reuseKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
         rm.t materializedModifier = com.google.android.gms.internal.measurement.a4_2.H($composer, backgroundModifier);
         rn.g factory = rn.h_2.b;
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // A new node is created while the composer is inserting; on recomposition the existing
         // node is reused instead.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         Composer nodeComposer = Updater.constructor_impl($composer);
         Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
         Updater.set_impl_2(nodeComposer, compositionLocalMap, rn.h_2.f);
         Updater.init_impl_2(nodeComposer, reuseKey, rn.h_2.i);
         Updater.reconcile_impl(nodeComposer, rn.h_2.j);
         Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
         // Default mask 3 leaves GiftIcon's first two arguments at their defaults, so only the
         // content color is supplied.
         GiftKt.GiftIcon_FNF3uiM(null, null, theme.getColors($composer, 6).content.primary, $composer, 0, 3);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Public forwarder to the private gift body.
    */
   public static Unit giftIconContent(Composer $composer, int $changed) {
      return giftIconBody($composer, $changed);
   }
}
