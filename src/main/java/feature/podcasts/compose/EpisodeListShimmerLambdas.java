/*
 * Holds the singleton composable lambda for the EpisodeListShimmer preview and the body it runs,
 * which draws the shimmer with all its defaults.
 */
package feature.podcasts.compose;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.pool.LambdaDispatcher2;

import kotlin.Unit;

public abstract class EpisodeListShimmerLambdas {
   /**
    * The lambda is keyed -928050291, the same key as the preview body's FunctionKeyMeta, and is
    * built around a LambdaDispatcher2 with argument 12; false is passed as the tracked flag.
    */
   public static final ComposableLambda episodeListShimmer = ComposableLambdaKt.composableLambdaInstance(-928050291, false, new LambdaDispatcher2(12));

   public static Unit preview(Composer composer, int changed) {
      return episodeListShimmerPreview(composer, changed);
   }

   @Composable
   @ComposableTarget(
      applier = "androidx.compose.ui.UiComposable"
   )
   @FunctionKeyMeta(
      key = -928050291,
      startOffset = 678,
      endOffset = 702
   )
   private static final Unit episodeListShimmerPreview(Composer composer, int changed) {
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-928050291, changed, -1, "com.priraro.liskov.feature.podcasts.compose.ComposableSingletons$EpisodeListShimmerDefaultGroupEpisodeListShimmerKt.lambda$-928050291.<anonymous> (EpisodeListShimmerDefaultGroupEpisodeListShimmer.kt:14)");
         }

         // Defaults 3 sets both default bits, so the 0 given for count is replaced by 3 and the
         // null modifier by Modifier.Companion.
         EpisodeListShimmerKt.EpisodeListShimmer(null, 0, composer, 0, 3);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

      return Unit.INSTANCE;
   }
}
