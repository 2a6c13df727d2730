/*
 * Supplies two cached composable lambdas that preview the filled and outlined document text icons.
 * Each body emits one layout node whose modifier is built from the theme's secondary background
 * color, and draws the icon inside it, tinted with the theme's primary content color. The two
 * bodies run the same steps and differ only in their group and trace key and in which icon they
 * call. The public content methods give other classes access to the private bodies.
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

public abstract class DocumentTextComposables {

   public static final ComposableLambda documentTextIconLambda;
   public static final ComposableLambda documentTextOutlinedIconLambda;

   static {
      // Each lambda is created once at class load with tracked set to false, and its key equals
      // the trace key that its body reports, so every caller shares these two instances.
      documentTextIconLambda = ComposableLambdaKt.composableLambdaInstance(1457850929, false, new LambdaDispatcher(20));
      documentTextOutlinedIconLambda = ComposableLambdaKt.composableLambdaInstance(-1723579409, false, new LambdaDispatcher(21));
   }

   // Preview body: the outlined icon inside a box filled with the theme background
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit documentTextOutlinedIconBody(Composer $composer, int $changed) {
      // The composer may skip only when ($changed & 3) == 2, meaning nothing changed and bit 0
      // does not force a run; for example $changed 2 allows skipping, while 0 or 3 runs the body.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         // The start and end of the trace sit behind the same isTraceInProgress check, so they
         // stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1723579409, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DocumentTextKt.lambda$-1723579409.<anonymous> (DocumentText.kt:63)");
         }

         ThemeAccessor theme = ThemeAccessor.INSTANCE;
         long backgroundColor = theme.getColors($composer, 6).background.secondary;
         ym.y0_2 shape = ym.z0_2.a;
         rm.t backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
         pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
         // Long.hashCode folds the 64-bit composite key into an int as high XOR low; for a hash of
         // 0x100000002 that gives 1 ^ 2 = 3.
         int reuseKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
         rm.t materializedModifier = com.google.android.gms.internal.measurement.a4_2.H($composer, backgroundModifier);
         rn.g factory = rn.h_2.b;
         // With a null applier there is no node tree to receive the node, so invalidApplier
         // reports the error before any node work starts.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // On first composition the composer is inserting and a new node is created; on later
         // passes the existing node is reused, so the Updater calls below always act on the
         // current node.
         $composer.startReusableNode();
         if ($composer.getInserting()) {
            $composer.createNode(factory);
         } else {
            $composer.useNode();
         }

         // Every Updater call has to come after the node is created or reused and before endNode
         // closes it; the modifier is applied last, after the measure policy, the locals and the
         // reuse key.
         Composer nodeComposer = Updater.constructor_impl($composer);
         Updater.set_impl_2(nodeComposer, measurePolicy, rn.h_2.g_2);
         Updater.set_impl_2(nodeComposer, compositionLocalMap, rn.h_2.f);
         Updater.init_impl_2(nodeComposer, reuseKey, rn.h_2.i);
         Updater.reconcile_impl(nodeComposer, rn.h_2.j);
         Updater.set_impl_2(nodeComposer, materializedModifier, rn.h_2.d);
         // Default mask 3 lets the icon use its own defaults for its first two arguments, so only
         // the color is passed, and $changed 0 marks that color as uncertain.
         DocumentTextIcons.DocumentTextOutlinedIcon_FNF3uiM(null, null, theme.getColors($composer, 6).content.primary, $composer, 0, 3);
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When the body is skipped, the composer jumps past this group and the node from the
         // previous pass is kept.
         $composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   /**
    * Forwards to the private outlined body without adding logic, so code outside this class can
    * run it.
    */
   public static Unit documentTextOutlinedIconContent(Composer $composer, int $changed) {
      return documentTextOutlinedIconBody($composer, $changed);
   }

   // Preview body: the filled icon inside a box filled with the theme background
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit documentTextIconBody(Composer $composer, int $changed) {
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1457850929, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$DocumentTextKt.lambda$1457850929.<anonymous> (DocumentText.kt:49)");
         }

         ThemeAccessor theme = ThemeAccessor.INSTANCE;
         long backgroundColor = theme.getColors($composer, 6).background.secondary;
         ym.y0_2 shape = ym.z0_2.a;
         rm.t backgroundModifier = androidx.compose.foundation.r_2.background_bw27NRU(rm.q_2.a, backgroundColor, shape);
         pn.b1_2 measurePolicy = androidx.compose.foundation.layout.g0.c(rm.b_2.a, false);
         int reuseKey = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap compositionLocalMap = $composer.getCurrentCompositionLocalMap();
         rm.t materializedModifier = com.google.android.gms.internal.measurement.a4_2.H($composer, backgroundModifier);
         rn.g factory = rn.h_2.b;
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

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
         // Apart from the group and trace key, this call to the filled DocumentTextIcon is the
         // only difference from the outlined body.
         DocumentTextIcons.DocumentTextIcon_FNF3uiM(null, null, theme.getColors($composer, 6).content.primary, $composer, 0, 3);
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
    * Public forwarder to the filled body.
    */
   public static Unit documentTextIconContent(Composer $composer, int $changed) {
      return documentTextIconBody($composer, $changed);
   }
}
