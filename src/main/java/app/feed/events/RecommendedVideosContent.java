/*
 * Composable lambda that draws one RecommendedVideos collection by passing the item and a
 * Function2 callback to RecommendedVideosCollectionKt.RecommendedVideosCollection. It captures
 * nothing else: no position, ScrollState or other shared feed callbacks.
 */
package app.feed.events;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import feed.compose.RecommendedVideosCollectionKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RecommendedVideosContent implements Function2 {
   /**
    * Holds the RecommendedVideos item, despite the callback-style name.
    */
   public final RecommendedVideos onCollectionClick;
   public final Function2 onClearFilters;

   public RecommendedVideosContent(RecommendedVideos onCollectionClick, Function2 onClearFilters) {
      this.onCollectionClick = onCollectionClick;
      this.onClearFilters = onClearFilters;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 29408, key = -1980431775, startOffset = 29202)
   public final void invoke(Composer composer, int changed) {
      // Runs unless the low two bits of changed are exactly 2; e.g. changed=2 may skip and keep
      // the previous output, while changed=0 draws again.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1980431775, changed, -1, "com.example.reader.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:586)");
         }

         // Passes null for the third argument with flags 0 and 4.
         RecommendedVideosCollectionKt.RecommendedVideosCollection(this.onCollectionClick, this.onClearFilters, null, composer, 0, 4);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
