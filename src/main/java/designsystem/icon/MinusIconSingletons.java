/*
 * Holds one shared composable lambda that draws the minus-circle icon inside a box filled with the
 * theme's primary background color. The public invoke method forwards straight to the lambda body.
 * That body emits the box layout node itself: it resolves the modifier, measure policy and
 * composition locals, creates or reuses the node and applies those values through the updater. It
 * then emits the icon as the box's only child and closes the node.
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
import graphics.Shape;
import graphics.ShapeDefaults;
import measure.MeasurePolicy;
import modifier.Alignment;
import androidx.compose.ui.Modifier;
import node.ComposeNodeFactory;
import node.ComposeNodeSetters;
import node.ComposeNodes;

import kotlin.Unit;

public abstract class MinusIconSingletons {
   /**
    * Created once at class load with a fixed group key and tracking turned off, so every caller
    * shares this one lambda instance.
    */
   public static final ComposableLambda minusCircleBoxContent = ComposableLambdaKt.composableLambdaInstance(1778790276, false, new IconComposableDispatch(8));

   public static Unit invokeMinusCircleBoxContent(Composer composer, int changed) {
      return lambda_1778790276$lambda$0(composer, changed);
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   private static final Unit lambda_1778790276$lambda$0(Composer composer, int changed) {
      // Bit 0 of changed forces the body to run. Otherwise the body may be skipped only when
      // changed & 3 equals 2: changed = 2 can skip, while changed = 0 or changed = 3 runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1778790276, changed, -1,
                  "com.priraro.liskov.core.designsystem.icon.ComposableSingletons$MinusKt.lambda$1778790276.<anonymous> (Minus.kt:46)");
         }

         long backgroundColor = ThemeAccessor.current.getColors(composer, 6).background.primary;
         Shape shape = ShapeDefaults.defaultShape;
         Modifier boxModifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
         // The false argument is the box's propagate-minimum-constraints flag, so the child is
         // measured without inheriting the box's minimum size.
         MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.defaultAlignment, false);
         int keyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap currentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = com.google.android.gms.internal.measurement.a4_2.H(composer, boxModifier);
         ComposeNodes.companion.getClass();
         ComposeNodeFactory factory = ComposeNodeSetters.Constructor;
         // A missing applier means the caller is not composing UI nodes, so it is reported before
         // any node work starts.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         // Must be matched by the endNode call below. While inserting, a fresh node is created
         // from the factory; on recomposition the existing node is reused.
         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(factory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         Updater.set_impl_2(updater, measurePolicy, ComposeNodeSetters.SetMeasurePolicy);
         Updater.set_impl_2(updater, currentCompositionLocalMap, ComposeNodeSetters.SetResolvedCompositionLocals);
         // The key hash goes through init, so it is written only while the node is being inserted.
         // The other values go through set, which applies them when they differ from the
         // remembered ones.
         Updater.init_impl_2(updater, keyHash, ComposeNodeSetters.SetCompositeKeyHash);
         Updater.reconcile_impl(updater, ComposeNodeSetters.ReconcileNode);
         Updater.set_impl_2(updater, materializedModifier, ComposeNodeSetters.SetModifier);
         // Defaults mask 7 marks all three icon parameters as defaulted, so the icon uses its own
         // values instead of the null and zero arguments.
         MinusCircleIconKt.MinusCircleIcon_6a0pyJM(null, null, 0.0F, composer, 0, 7);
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
