/*
 * Holds two shared composable lambdas for previewing the large play icon. The first emits the
 * filled play icon with its defaults. The second emits a box filled with the theme's primary
 * background color and wraps the first lambda in a primary status badge. Each lambda is created
 * once at class load, and the public invoke methods forward directly to the bodies. The box body
 * creates or reuses its layout node, applies the measure policy, composition locals, key hash and
 * modifier through the updater, and closes the node after emitting the badge.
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
import app.ui.preview.StatusBadges;
import graphics.Shape;
import graphics.ShapeDefaults;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public abstract class PlayLargeIconSingletons {
   /**
    * An untracked singleton with a fixed group key; the box lambda below passes it to the badge as
    * its content.
    */
   public static final ComposableLambda filledIconContent = ComposableLambdaKt.composableLambdaInstance(1004835338, false, new ComposeLambdaDispatch(6));
   public static final ComposableLambda primaryBoxContent = ComposableLambdaKt.composableLambdaInstance(-1428742291, false,
         new ComposeLambdaDispatch(7));

   public static Unit invokePrimaryBoxContent(Composer composer, int changed) {
      return lambda__1428742291$lambda$0(composer, changed);
   }

   public static Unit invokeFilledIconContent(Composer composer, int changed) {
      return lambda_1004835338$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_1004835338$lambda$0(Composer composer, int changed) {
      // Skipping is allowed only when changed & 3 is 2: changed = 2 with the force bit clear may
      // skip, while changed = 3 always runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1004835338, changed, -1,
                  "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayLargeKt.lambda$1004835338.<anonymous> (PlayLarge.kt:47)");
         }

         // Defaults mask 3 marks both icon parameters as defaulted, so the icon uses its own
         // values instead of the two null arguments.
         PlayLargeFilledIconKt.PlayLargeFilledIcon(null, null, composer, 0, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda__1428742291$lambda$0(Composer composer, int changed) {
      // Uses the same skip rule as the filled-icon body; on skip, the whole box and badge are left
      // as they were.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1428742291, changed, -1,
                  "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$PlayLargeKt.lambda$-1428742291.<anonymous> (PlayLarge.kt:42)");
         }

         long backgroundColor = ThemeAccessor.current.getColors(composer, 6).background.primary;
         Shape shape = ShapeDefaults.defaultShape;
         Modifier boxModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
         // The false argument is the propagate-minimum-constraints flag of the box measure policy.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.defaultAlignment, false);
         int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, boxModifier);
         ComposeNodes.companion.getClass();
         ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
         // A missing applier is reported before any node work starts.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Paired with endNode below. Inserting creates a node from the factory, while
         // recomposition reuses the existing node.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
         Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
         // The key hash goes through init, so it is written only while the node is inserted. The
         // other values go through set, which applies them when they differ from the remembered
         // ones.
         Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.SetCompositeKeyHash);
         Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileNode);
         Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.SetModifier);
         ComposableLambda content = PlayLargeIconSingletons.filledIconContent;
         // 54 = 6 + 48 sets the static bits in the first two flag slots, so the shared content
         // lambda is never treated as a changed argument.
         StatusBadges.INSTANCE.Primary((Function2) content, composer, 54);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
