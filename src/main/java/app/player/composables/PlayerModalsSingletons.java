/*
 * Caches four composable lambdas for player modals. Two render nothing, one shows
 * PlayerSpeedBottomSheet with the shared speed options, and one shows SleepTimerBottomSheet with
 * an empty options list and SleepTimerDefaults.DEFAULT. Each static field wraps a SingletonLambda
 * under a Compose key equal to the trace key of the body it runs, and each public content method
 * forwards to that private body. Every body follows the same pattern: skip when nothing changed,
 * otherwise trace, remember any callback once, then call the sheet.
 */
package app.player.composables;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import java.util.List;

import app.player.ui2.PlaybackSpeedOptions;
import app.player.ui2.PlayerSpeedBottomSheetKt;
import app.player.ui2.SleepTimerBottomSheetKt;
import app.util2.CommonUtils;
import feed.compose.LambdaDispatcher;
import sleeptimer.SleepTimerDefaults;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public abstract class PlayerModalsSingletons {
   /**
    * The SingletonLambda indices do not follow field order: the speed sheet uses 4 and the sleep
    * timer uses 3. Each lambda is tied to its body by its Compose key.
    */
   public static final ComposableLambda emptyBottomSheetLambda = ComposableLambdaKt.composableLambdaInstance(801315566, false, new SingletonLambda(1));
   public static final ComposableLambda emptyModalsLambda = ComposableLambdaKt.composableLambdaInstance(-1172102495, false, new SingletonLambda(2));
   public static final ComposableLambda playerSpeedLambda = ComposableLambdaKt.composableLambdaInstance(1458766415, false, new SingletonLambda(4));
   public static final ComposableLambda sleepTimerLambda = ComposableLambdaKt.composableLambdaInstance(-1904861253, false, new SingletonLambda(3));

   public static Unit emptyBottomSheetContent(Composer composer, int changed) {
      return emptyBottomSheetBody(composer, changed);
   }

   public static Unit emptyModalsContent(Composer composer, int changed) {
      return emptyModalsBody(composer, changed);
   }

   public static Unit playerSpeedContent(Composer composer, int changed) {
      return playerSpeedBody(composer, changed);
   }

   public static Unit sleepTimerContent(Composer composer, int changed) {
      return sleepTimerBody(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      endOffset = 4113,
      key = 1458766415,
      startOffset = 3952
   )
   private static final Unit playerSpeedBody(Composer composer, int changed) {
      // Low bits of changed equal to 2 mean no inputs changed, so the body may be skipped; the
      // else branch then jumps past the group.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1458766415, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$1458766415.<anonymous> (PlayerModals.kt:118)");
         }

         // Rebuilds a persistent set from speedOptions each time the body runs; only the callback
         // below is remembered across recompositions.
         ji1.b_2 speeds = CommonUtils.toPersistentSet(PlaybackSpeedOptions.speedOptions);
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         // The slot holds the empty marker only on first composition, so LambdaDispatcher(26) is
         // created once and then reused.
         if (value == empty) {
            value = new LambdaDispatcher(26);
            composer.updateRememberedValue(value);
         }

         // Default mask 12 sets bits 2 and 3, marking the third and fourth arguments, the two
         // nulls, as defaulted; 48 is the changed mask.
         PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheet(speeds, (Function1)value, null, null, composer, 48, 12);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      endOffset = 1621,
      key = 801315566,
      startOffset = 1619
   )
   private static final Unit emptyBottomSheetBody(Composer composer, int changed) {
      // Emits nothing: when it is not skipped, the body only opens and closes a trace event, so
      // this slot renders empty.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(801315566, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$801315566.<anonymous> (PlayerModals.kt:36)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      endOffset = 2791,
      key = -1172102495,
      startOffset = 2789
   )
   private static final Unit emptyModalsBody(Composer composer, int changed) {
      // The same empty body as the bottom-sheet slot, kept under its own key so the two remain
      // separate composition groups.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1172102495, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$-1172102495.<anonymous> (PlayerModals.kt:74)");
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      endOffset = 3858,
      key = -1904861253,
      startOffset = 3681
   )
   private static final Unit sleepTimerBody(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1904861253, changed, -1, "com.example.app.feature.player.unified.component.derived.ComposableSingletons$PlayerModalsKt.lambda$-1904861253.<anonymous> (PlayerModals.kt:106)");
         }

         // Passes an empty options list, with SleepTimerDefaults.DEFAULT as the second argument.
         List options = CollectionsKt.emptyList();
         Object value = composer.rememberedValue();
         Object empty = Composer.Companion.getEmpty();
         if (value == empty) {
            value = new LambdaDispatcher(27);
            composer.updateRememberedValue(value);
         }

         Function1 onSelect = (Function1)value;
         // Default mask 24 sets bits 3 and 4, marking the fourth and fifth arguments, the two
         // nulls, as defaulted; 390 is the changed mask for the rest.
         SleepTimerBottomSheetKt.SleepTimerBottomSheet(options, SleepTimerDefaults.DEFAULT, onSelect, null, null, composer, 390, 24);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
