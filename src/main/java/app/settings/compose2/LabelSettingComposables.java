/*
 * Renders two fixed settings rows, "Text size" and "Download preferences", each as one
 * LabelSetting inside a layout node whose background is the theme's primary background colour
 * clipped to the default shape. The two static lambda instances each wrap a
 * ComposeLambdaDispatcher, and the public textSize and downloadPreferences methods forward to the
 * private content functions. Both content functions run the same steps: skip check, optional trace
 * start, build the modifier and measure policy, emit or reuse the node, push its properties
 * through Updater, emit the label as its child, close the node, end the trace.
 */
package app.settings.compose2;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.g0;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.article.footer.ComposeLambdaDispatcher;

import app.theme.ThemeAccessor;

import com.google.android.gms.internal.measurement.a4_2;

import kotlin.Unit;

import measure.MeasurePolicy;

import modifier.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.Modifier;

import node.ComposeNodeFactory;
import node.ComposeNodes;

import androidx.compose.ui.graphics.Shape;
import shape.ShapeDefaults;

public abstract class LabelSettingComposables {
   /**
    * The key 649677806 is the same number as the FunctionKeyMeta key and the trace key of
    * downloadPreferencesContent, so the three must change together.
    */
   public static final ComposableLambda downloadPreferencesLambda = ComposableLambdaKt.composableLambdaInstance(649677806, false, new ComposeLambdaDispatcher(9));
   /**
    * The key -778483581 matches the FunctionKeyMeta key and the trace key of textSizeContent.
    */
   public static final ComposableLambda textSizeLambda = ComposableLambdaKt.composableLambdaInstance(-778483581, false, new ComposeLambdaDispatcher(8));

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 649677806,
      startOffset = 3004,
      endOffset = 3282
   )
   private static final Unit downloadPreferencesContent(Composer composer, int changed) {
      // When the low two bits of changed equal 2 and the composer permits skipping, the group is
      // skipped and the node emitted earlier is kept. Otherwise the whole body below runs again.
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         // Tracing runs only while a trace is active, and traceEventEnd at the end of this branch
         // is guarded the same way, so start and end stay paired.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(649677806, changed, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$LabelSettingKt.lambda$649677806.<anonymous> (LabelSetting.kt:88)");
         }

         // The colour is read through the composer on each run, so a theme change reaches this row
         // when the lambda recomposes.
         long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).backgrounds.primary;
         Shape shape = ShapeDefaults.defaultShape;
         Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
         MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
         // Long.hashCode folds the 64-bit composite key into an int by XOR-ing its high and low
         // halves, and the node stores that int.
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = a4_2.H(composer, modifier);
         ComposeNodeFactory nodeFactory = ComposeNodes.constructor;
         // Emitting a node needs an applier, and invalidApplier is the path taken when there is
         // none.
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         // On first composition a fresh node is built from the factory. On later passes the node
         // already at this slot is reused, and endNode closes either one.
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         // The measure policy, composition locals and key hash are written before reconcile runs,
         // and the materialized modifier is written last.
         Updater.set_impl_2(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
         Updater.set_impl_2(updater, localMap, ComposeNodes.setCompositionLocalMap);
         Updater.set_impl_2(updater, compositeKeyHash, ComposeNodes.setCompositeKeyHash);
         Updater.reconcile_impl(updater, ComposeNodes.reconcile);
         Updater.set_impl_2(updater, materializedModifier, ComposeNodes.setModifier);
         // This row passes "Wi-Fi" as its fourth argument and null for the second and fifth, which
         // gives it a visible value next to its label.
         LabelSettingKt.LabelSetting("Download preferences", null, 0, "Wi-Fi", null, composer, 3078, 22);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -778483581,
      startOffset = 2610,
      endOffset = 2844
   )
   private static final Unit textSizeContent(Composer composer, int changed) {
      if (!composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         composer.skipToGroupEnd();
      } else {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-778483581, changed, -1, "com.priraro.liskov.feature.settings.compose.menu.ComposableSingletons$LabelSettingKt.lambda$-778483581.<anonymous> (LabelSetting.kt:72)");
         }

         long backgroundColor = ThemeAccessor.INSTANCE.getColors(composer, 0).backgrounds.primary;
         // The shape and colour come from the same sources as downloadPreferencesContent, so both
         // rows look alike.
         Shape shape = ShapeDefaults.defaultShape;
         Modifier modifier = BackgroundKt.background_bw27NRU(Modifier.Companion, backgroundColor, shape);
         MeasurePolicy measurePolicy = g0.c(Alignment.defaultAlignment, false);
         int compositeKeyHash = Long.hashCode(ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0));
         CompositionLocalMap localMap = composer.getCurrentCompositionLocalMap();
         Modifier materializedModifier = a4_2.H(composer, modifier);
         ComposeNodeFactory nodeFactory = ComposeNodes.constructor;
         if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
         }

         composer.startReusableNode();
         if (composer.getInserting()) {
            composer.createNode(nodeFactory);
         } else {
            composer.useNode();
         }

         Composer updater = Updater.constructor_impl(composer);
         Updater.set_impl_2(updater, measurePolicy, ComposeNodes.setMeasurePolicy);
         Updater.set_impl_2(updater, localMap, ComposeNodes.setCompositionLocalMap);
         Updater.set_impl_2(updater, compositeKeyHash, ComposeNodes.setCompositeKeyHash);
         Updater.reconcile_impl(updater, ComposeNodes.reconcile);
         Updater.set_impl_2(updater, materializedModifier, ComposeNodes.setModifier);
         // Unlike the download row, this call passes null as the value argument, so only the "Text
         // size" label is given.
         LabelSettingKt.LabelSetting("Text size", null, 0, null, null, composer, 6, 30);
         composer.endNode();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      }

      // Unit is returned whether the body ran or was skipped.
      return Unit.INSTANCE;
   }

   /**
    * This is the public entry point for the text size row and only forwards composer and changed.
    */
   public static Unit textSize(Composer composer, int changed) {
      return textSizeContent(composer, changed);
   }

   public static Unit downloadPreferences(Composer composer, int changed) {
      return downloadPreferencesContent(composer, changed);
   }
}
