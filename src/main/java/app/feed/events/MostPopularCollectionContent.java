/*
 * Composable lambda that draws one MostPopular collection through
 * MostPopularCollectionKt.MostPopularCollection. Before drawing it builds two callbacks and
 * remembers them in the composer's slots: a TeaserClickWrapper around onNavigate and the
 * collection, and an IndexedCallbackLambda around onLoadMore and the int feedRetry. Each callback
 * is rebuilt only when one of its inputs changes, so MostPopularCollection gets the same callback
 * objects across recompositions. The two remember steps must stay in this order because slots are
 * read in sequence.
 */
package app.feed.events;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.player.ui2.IndexedCallbackLambda;

import feed.compose.MostPopularCollectionKt;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class MostPopularCollectionContent implements Function2 {
   public final Set expandedKeys;
   public final int onCollectionClick;
   public final Function2 onLoadMore;
   public final Function4 onNavigate;
   public final String onRetry;
   /**
    * Holds the MostPopular item to draw, despite its name.
    */
   public final MostPopular topSpacerSize;
   public final Function2 topSpacerVisible;
   public final Function3 selectedCollectionId;
   /**
    * Used twice: as an input of the remembered indexed callback and as a direct argument to
    * MostPopularCollection.
    */
   public final int feedRetry;

   public MostPopularCollectionContent(MostPopular topSpacerSize, Set expandedKeys, String onRetry, int onCollectionClick, Function4 onNavigate, Function2 topSpacerVisible, Function3 selectedCollectionId, int feedRetry, Function2 onLoadMore) {
      this.topSpacerSize = topSpacerSize;
      this.expandedKeys = expandedKeys;
      this.onRetry = onRetry;
      this.onCollectionClick = onCollectionClick;
      this.onNavigate = onNavigate;
      this.topSpacerVisible = topSpacerVisible;
      this.selectedCollectionId = selectedCollectionId;
      this.feedRetry = feedRetry;
      this.onLoadMore = onLoadMore;
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
   @FunctionKeyMeta(endOffset = 29037, key = 1293264231, startOffset = 28192)
   public final void invoke(Composer composer, int changed) {
      // The body may be skipped only when the low two bits of changed are exactly 2; e.g.
      // changed=2 may skip, while changed=0 or 3 always runs.
      if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1293264231, changed, -1, "com.example.reader.feature.for_you.feed.FeedCollectionsList.<anonymous>.<anonymous>.<anonymous>.<anonymous> (FeedScreen.kt:568)");
         }

         Function4 onNavigate = this.onNavigate;
         boolean navigateChanged = composer.changed(onNavigate);
         MostPopular collection = this.topSpacerSize;
         // Both comparisons use a non-short-circuit OR, so composer.changed is called for each
         // input on every pass and the composer's change records stay in step.
         boolean invalid = navigateChanged | composer.changed(collection);
         Object teaserClick = composer.rememberedValue();
         // On first composition the slot holds the Empty marker, so a wrapper is created even when
         // no input changed.
         if (invalid || teaserClick == Composer.Companion.getEmpty()) {
            teaserClick = new TeaserClickWrapper(onNavigate, collection, 1);
            composer.updateRememberedValue(teaserClick);
         }

         Function3 onTeaserClick = (Function3)teaserClick;
         Function2 onLoadMore = this.onLoadMore;
         boolean loadMoreChanged = composer.changed(onLoadMore);
         int feedRetry = this.feedRetry;
         boolean invalid1 = loadMoreChanged | composer.changed(feedRetry);
         Object indexedClick = composer.rememberedValue();
         // Rebuilt when onLoadMore or feedRetry changes; otherwise the same IndexedCallbackLambda
         // instance is reused.
         if (invalid1 || indexedClick == Composer.Companion.getEmpty()) {
            indexedClick = new IndexedCallbackLambda(onLoadMore, feedRetry, 2);
            composer.updateRememberedValue(indexedClick);
         }

         Function1 onIndexedClick = (Function1)indexedClick;
         // Gets the remembered callbacks rather than new ones, null in the ninth position, and
         // flags 0 and 256.
         MostPopularCollectionKt.MostPopularCollection(collection, this.expandedKeys, this.onRetry, this.onCollectionClick, onTeaserClick, this.topSpacerVisible, this.selectedCollectionId, this.feedRetry, null, onIndexedClick, composer, 0, 256);
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         composer.skipToGroupEnd();
      }

   }
}
