/*
 * Builds, once at class load, a cached composable lambda that draws the close icon inside a box
 * painted with the theme's secondary background color and a shared shape. The static initializer
 * wraps an IconContentLambda under key 625050701, and invokeContent forwards to the private body.
 * That body either skips or emits a Box layout node by hand and fills it with the close icon,
 * tinted in the theme's primary content color. The node must be started, configured through the
 * Updater setters and then ended, in that order, with the icon emitted before endNode so it
 * becomes the box's child.
 */
package designsystem.icon;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.BoxKt;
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

import graphics.ShapeDefaults;

import kotlin.Unit;

import layout.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

public abstract class CloseIconSingletons {
   public static final ComposableLambda lambda$625050701;

   static {
      // Created once here and shared by every caller, so no lambda is allocated per composition;
      // the key equals the trace key used in the body, and false is the tracked flag.
      lambda$625050701 = ComposableLambdaKt.composableLambdaInstance(
         625050701,
         false,
         new IconContentLambda(10)
      );
   }

   // Entry point invoked by the lambda dispatcher
   public static Unit invokeContent(Composer $composer, int $changed) {
      return lambda_625050701$lambda$0($composer, $changed);
   }

   // Emits a box on the themed background that holds the close icon
   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   private static final Unit lambda_625050701$lambda$0(Composer $composer, int $changed) {
      // The body runs unless the low two bits of $changed equal 2 and the composer permits
      // skipping; for example, $changed = 6 gives 6 & 3 = 2, so the first argument is false and
      // the group may be skipped.
      if ($composer.shouldExecute(($changed & 3) != 2, $changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(625050701, $changed, -1, "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$CloseKt.lambda$625050701.<anonymous> (Close.kt:36)");
         }

         ThemeAccessor theme = ThemeAccessor.INSTANCE;
         Modifier modifier = BackgroundKt.background_bw27NRU(
            Modifier.Companion, theme.getColors($composer, 6).background.secondary, ShapeDefaults.shape
         );
         // Alignment.instance sets where the child sits, and false is the propagateMinConstraints
         // argument.
         MeasurePolicy boxMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.instance, false);
         // The composite key hash is a long, and Long.hashCode folds it to the int the node setter
         // takes by XORing its upper and lower halves.
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode($composer, 0));
         CompositionLocalMap localMap = $composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H($composer, modifier);
         ComposeNodes.companion.getClass();
         ComposeNodeFactory nodeConstructor = ComposeNodeSetters.constructor;
         // The node can only be emitted into a UI applier, so a missing applier is reported before
         // any node work starts.
         if ($composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         $composer.startReusableNode();
         // On first composition a new layout node is created; on recomposition the existing node
         // at this position is reused instead.
         if ($composer.getInserting()) {
            $composer.createNode(nodeConstructor);
         } else {
            $composer.useNode();
         }

         Composer updater = Updater.constructor_impl($composer);
         Updater.set_impl_2(updater, boxMeasurePolicy, ComposeNodeSetters.setMeasurePolicy);
         Updater.set_impl_2(updater, localMap, ComposeNodeSetters.setResolvedCompositionLocals);
         // init writes the key hash only when the node is first created, while the set calls write
         // whenever their value differs from the stored one.
         Updater.init_impl_2(updater, compositeKeyHash, ComposeNodeSetters.setCompositeKeyHash);
         Updater.reconcile_impl(updater, ComposeNodeSetters.onReconcile);
         Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.setModifier);
         // Default mask 3 sets bits 1 and 2, matching the two nulls passed as the first two
         // arguments, and the icon becomes the box's only child.
         CloseKt.CloseIcon_FNF3uiM(
            null, null, theme.getColors($composer, 6).content.primary, $composer, 0, 3
         );
         $composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // When skipping, the node emitted by an earlier composition is left unchanged.
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
