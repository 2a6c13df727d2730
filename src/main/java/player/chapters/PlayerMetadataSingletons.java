/*
 * Builds three shared composable preview lambdas that draw the same player metadata sample, a
 * section label and a headline, in three variants. Each public field wraps a PreviewDispatcher
 * under a fixed key, and that key equals the FunctionKeyMeta key and trace id of one private body:
 * 2005471222 goes with defaultContent, 2027348684 with nonInsiderContent and 1454519030 with
 * insiderContent. The public lambda methods forward to those private bodies. Every body runs the
 * same steps: the skip check, an optional trace start, one PlayerMetadata call and the matching
 * trace end.
 */
package player.chapters;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import kotlin.Unit;

import app.article.qna.PreviewDispatcher;

public abstract class PlayerMetadataSingletons {
   /**
    * These static fields are created once, when the class loads, so every user shares the same
    * lambda instances; keep each key equal to the key in its paired body's FunctionKeyMeta and
    * trace call.
    */
   public static final ComposableLambda defaultPreview = ComposableLambdaKt.composableLambdaInstance(2005471222, false, new PreviewDispatcher(19));
   public static final ComposableLambda nonInsiderPreview = ComposableLambdaKt.composableLambdaInstance(2027348684, false, new PreviewDispatcher(18));
   public static final ComposableLambda insiderPreview = ComposableLambdaKt.composableLambdaInstance(1454519030, false, new PreviewDispatcher(20));

   /**
    * These public entry points reach the private bodies with no extra logic, and changed is passed
    * through untouched.
    */
   public static Unit nonInsiderLambda(Composer composer, int changed) {
      return nonInsiderContent(composer, changed);
   }

   public static Unit defaultLambda(Composer composer, int changed) {
      return defaultContent(composer, changed);
   }

   public static Unit insiderLambda(Composer composer, int changed) {
      return insiderContent(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 2027348684,
      startOffset = 4523,
      endOffset = 4783
   )
   private static final Unit nonInsiderContent(Composer composer, int changed) {
      // The body runs when the low two bits of changed are not 2; otherwise the composer decides,
      // with bit 0 passed in as the force flag, and a skip calls skipToGroupEnd to keep the output
      // from the last run.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         // Tracing is paired: the start call runs only while tracing is active, and the end call
         // after the content has the same guard.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2027348684, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$2027348684.<anonymous> (PlayerMetadata.kt:119)");
         }

         // In the non-insider variant the fourth argument is 2 and the tag is "NON_INSIDER"; the
         // third argument is null in all three variants, and the trailing 27702 and 4 differ from
         // the default call.
         PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 2, "NON_INSIDER", composer, 27702, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      // Unit is returned on both branches because the lambda is a function whose result is Unit.
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = 2005471222,
      startOffset = 4882,
      endOffset = 5093
   )
   private static final Unit defaultContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2005471222, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$2005471222.<anonymous> (PlayerMetadata.kt:132)");
         }

         // The default variant passes 0 and null where the other two variants pass a number and a
         // tag, and it uses its own trailing ints, 3126 and 20.
         PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 0, null, composer, 3126, 20);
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
      key = 1454519030,
      startOffset = 5192,
      endOffset = 5446
   )
   private static final Unit insiderContent(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1454519030, changed, -1, "com.priraro.liskov.feature.player.unified.component.ComposableSingletons$PlayerMetadataKt.lambda$1454519030.<anonymous> (PlayerMetadata.kt:144)");
         }

         // The insider call is the same as the non-insider call, trailing 27702 and 4 included,
         // except that it passes 5 and "INSIDER".
         PlayerMetadataKt.PlayerMetadata("Finance & economics", "Why markets fear a soft landing", null, 5, "INSIDER", composer, 27702, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
