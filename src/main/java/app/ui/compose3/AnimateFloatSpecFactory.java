/*
 * Supplies the animation spec for an animateFloat transition as a stateless Function3 singleton:
 * the untyped invoke casts the segment to FilledIconContentB, the composer to Composer and the
 * changed value to any Number, then calls the typed invoke. The typed invoke ignores the segment
 * and returns PlayerStateKeys.defaultSpec$default built from constant arguments, so the result
 * never depends on which segment is animating.
 */
package app.ui.compose3;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.jvm.functions.Function3;

import animation.FilledIconContentB;
import animation.FloatSpecs;
import animation.PlayerStateKeys;

public final class AnimateFloatSpecFactory implements Function3 {
   public static final AnimateFloatSpecFactory INSTANCE = new AnimateFloatSpecFactory();

   @Override
   public final Object invoke(Object segment, Object composer, Object changed) {
      return invoke((FilledIconContentB) segment, (Composer) composer, ((Number) changed).intValue());
   }

   @Composable
   @FunctionKeyMeta(
      key = -985243360,
      startOffset = 84104,
      endOffset = 84128
   )
   public final FloatSpecs invoke(FilledIconContentB $this$animateFloat, Composer $composer, int $changed) {
      // The replace group opened here is closed on the only return path, so the spec is built
      // strictly between the start and end group calls. Trace events are emitted only while a
      // trace is in progress.
      $composer.startReplaceGroup(-985243360);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-985243360, $changed, -1, "androidx.compose.animation.core.animateFloat.<anonymous> (Transition.kt:1967)");
      }
      FloatSpecs defaultSpec = PlayerStateKeys.defaultSpec$default(0.0F, 0.0F, null, 7);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }
      $composer.endReplaceGroup();
      return defaultSpec;
   }
}
