/*
 * Builds the body of one row in a lazy feed list: it reads the item at the given index from the
 * list held in onMoreClick, finds that item's position in showPlaceholderRow, and picks a branch
 * by the item's concrete type. Each branch wraps a type-specific composable lambda, built from the
 * captured callbacks, in FeedScreenKt.feedCollectionContainerLambda sized with
 * fillMaxWidth(widthFraction). Horizontally scrolling collections take a ScrollState from the
 * shared initialCapacity map, keyed by the collection's id, so each collection keeps its own
 * scroll offset. An item type with no branch ends in an exception.
 */
package app.feed.events;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composable;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.FunctionKeyMeta;

import app.di4.ComposeErrorFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class LazyFeedItemContent implements Function4 {
   public final int $changed;
   public final Function3 feedRetry;
   /**
    * Cache of ScrollState objects keyed by a collection's teaserId or collectionId, shared by
    * every row and filled in lazily during composition; the keys of different item types share one
    * namespace.
    */
   public final Map initialCapacity;
   public final Function2 onItemClick;
   /**
    * Indexed by the row index passed to invoke, so it must have at least as many entries as the
    * lazy list has rows.
    */
   public final List onMoreClick;
   public final Function2 onNavigate;
   public final Function4 onRetry;
   /**
    * Only used through indexOf, so the position handed to child lambdas is the first equal
    * element, or -1 when the item is absent.
    */
   public final List showPlaceholderRow;
   public final String topSpacerSize;
   public final Set topSpacerVisible;
   public final float widthFraction;
   public final Function2 onFilterSelected;
   public final FeedEpisodeDownloadsState isFirstSection;
   public final Function2 onReload;
   public final Function0 onAddToPlaylist;
   public final JobTitleState onCollectionFilterSelected;

   /**
    * Stores the given references as they are, so the lists, map and set stay the caller's objects
    * and later changes to them show up here.
    */
   public LazyFeedItemContent(List onMoreClick, List showPlaceholderRow, float widthFraction, Map initialCapacity, Set topSpacerVisible, String topSpacerSize, int changed, Function4 onRetry, Function2 onItemClick, Function3 feedRetry, Function2 onNavigate, Function2 onFilterSelected, FeedEpisodeDownloadsState isFirstSection, Function2 onReload, Function0 onAddToPlaylist, JobTitleState onCollectionFilterSelected) {
      this.onMoreClick = onMoreClick;
      this.showPlaceholderRow = showPlaceholderRow;
      this.widthFraction = widthFraction;
      this.initialCapacity = initialCapacity;
      this.topSpacerVisible = topSpacerVisible;
      this.topSpacerSize = topSpacerSize;
      this.$changed = changed;
      this.onRetry = onRetry;
      this.onItemClick = onItemClick;
      this.feedRetry = feedRetry;
      this.onNavigate = onNavigate;
      this.onFilterSelected = onFilterSelected;
      this.isFirstSection = isFirstSection;
      this.onReload = onReload;
      this.onAddToPlaylist = onAddToPlaylist;
      this.onCollectionFilterSelected = onCollectionFilterSelected;
   }

   @Override
   public Object invoke(Object itemScope, Object index, Object composer, Object changed) {
      this.invoke((hl.n_2)itemScope, ((Number)index).intValue(), (Composer)composer, ((Number)changed).intValue());
      return Unit.INSTANCE;
   }

   @Composable
   @FunctionKeyMeta(endOffset = 8862, key = 802480018, startOffset = 8824)
   public final void invoke(hl.n_2 itemScope, int index, Composer composer, int changed) {
      int dirty;
      // Bits 1–2 of changed describe itemScope; when the caller left them at 0, the composer is
      // asked, giving 4 for changed or 2 for same (e.g. changed=0 and a new scope gives dirty=4).
      if ((changed & 6) == 0) {
         dirty = changed | (composer.changed(itemScope) ? 4 : 2);
      } else {
         dirty = changed;
      }

      // Bits 4–5 do the same for index: 32 when it differs from the last composition, 16 when it
      // matches.
      if ((changed & 48) == 0) {
         dirty |= composer.changed(index) ? 32 : 16;
      }

      // Mask 147 keeps bits 0, 1, 4 and 7, and the body may be skipped only when they equal 146,
      // meaning both parameters are unchanged and bit 7 is set; e.g. dirty=146 skips, dirty=20
      // runs.
      if (composer.shouldExecute((dirty & 147) != 146, dirty & 1)) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(802480018, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:178)");
         }

         // Throws if index is outside the list, and the cast fails for elements that are not
         // CollectionItem.
         CollectionItem item = (CollectionItem)this.onMoreClick.get(index);
         // Outer group, closed after the type branches, so that switching an index to another item
         // type replaces that row's slots instead of misaligning them.
         composer.startReplaceGroup(-698217640);
         int position = this.showPlaceholderRow.indexOf(item);
         rm.q_2 companion = rm.q_2.a;
         // StandOutStory takes no ScrollState; its lambda gets the position and onNavigate along
         // with the shared callbacks.
         if (item instanceof StandOutStory) {
            composer.startReplaceGroup(-698495680);
            rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
            FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-900936122, true, new StandOutCollectionLambda((StandOutStory)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.onNavigate), composer, 54), composer, 384, 2);
            composer.endReplaceGroup();
         } else {
            boolean isCarousel = item instanceof Carousel;
            if (isCarousel) {
               composer.startReplaceGroup(-697494907);
               // Inner group around the conditional rememberScrollState, so the slot layout stays
               // consistent whether the map already held an entry or not.
               composer.startReplaceGroup(808784161);
               Carousel carousel = (Carousel)item;
               String scrollKey = carousel.teaserId;
               // Reuse the scroll state stored for this collection key
               Object cached = this.initialCapacity.get(scrollKey);
               // A miss creates a state starting at scroll offset 0 and stores it, so later
               // compositions and recycled rows reuse the same offset for this teaserId.
               if (cached == null) {
                  cached = ScrollKt.rememberScrollState(0, composer, 0, 1);
                  this.initialCapacity.put(scrollKey, cached);
               }

               ScrollState scrollState = (ScrollState)cached;
               composer.endReplaceGroup();
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-1624374161, true, new CarouselCollectionLambda(carousel, this.topSpacerSize, this.topSpacerVisible, scrollState, this.$changed, this.onRetry, position, this.feedRetry, this.onItemClick), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof PopularInOrg) {
               composer.startReplaceGroup(-695745081);
               composer.startReplaceGroup(808841217);
               PopularInOrg popularInOrg = (PopularInOrg)item;
               // This branch keys the cache by collectionId rather than teaserId; a PopularInOrg
               // whose collectionId equals another item's key reuses that item's ScrollState.
               String scrollKey = popularInOrg.collectionId;
               Object cached = this.initialCapacity.get(scrollKey);
               if (cached == null) {
                  cached = ScrollKt.rememberScrollState(0, composer, 0, 1);
                  this.initialCapacity.put(scrollKey, cached);
               }

               ScrollState scrollState = (ScrollState)cached;
               composer.endReplaceGroup();
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(1424685198, true, new PopularInOrgCollectionLambda(popularInOrg, this.topSpacerVisible, this.topSpacerSize, this.onRetry, this.onItemClick, this.$changed, this.feedRetry, scrollState, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof PopularInIndustry) {
               composer.startReplaceGroup(-694576350);
               composer.startReplaceGroup(808878913);
               PopularInIndustry popularInIndustry = (PopularInIndustry)item;
               // Keyed by teaserId, like Carousel and MergedPopularInYour.
               String scrollKey = popularInIndustry.teaserId;
               Object cached = this.initialCapacity.get(scrollKey);
               if (cached == null) {
                  cached = ScrollKt.rememberScrollState(0, composer, 0, 1);
                  this.initialCapacity.put(scrollKey, cached);
               }

               ScrollState scrollState = (ScrollState)cached;
               composer.endReplaceGroup();
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(178777261, true, new PopularInIndustryCollectionLambda(popularInIndustry, this.topSpacerVisible, this.topSpacerSize, this.onRetry, this.onItemClick, this.$changed, this.feedRetry, scrollState, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof MergedPopularInYour) {
               composer.startReplaceGroup(-693400768);
               composer.startReplaceGroup(808916833);
               MergedPopularInYour mergedPopular = (MergedPopularInYour)item;
               String scrollKey = mergedPopular.teaserId;
               Object cached = this.initialCapacity.get(scrollKey);
               if (cached == null) {
                  cached = ScrollKt.rememberScrollState(0, composer, 0, 1);
                  this.initialCapacity.put(scrollKey, cached);
               }

               ScrollState scrollState = (ScrollState)cached;
               composer.endReplaceGroup();
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-1067130676, true, new MergedPopularCollectionLambda(mergedPopular, this.topSpacerVisible, this.topSpacerSize, this.onRetry, this.onItemClick, this.$changed, this.feedRetry, scrollState, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof Recommended) {
               composer.startReplaceGroup(-692236625);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(1981928683, true, new RecommendedCollectionLambda((Recommended)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof UnexpectedReads) {
               composer.startReplaceGroup(-691231915);
               composer.startReplaceGroup(808986817);
               UnexpectedReads unexpectedReads = (UnexpectedReads)item;
               String scrollKey = unexpectedReads.collectionId;
               Object cached = this.initialCapacity.get(scrollKey);
               if (cached == null) {
                  cached = ScrollKt.rememberScrollState(0, composer, 0, 1);
                  this.initialCapacity.put(scrollKey, cached);
               }

               ScrollState scrollState = (ScrollState)cached;
               composer.endReplaceGroup();
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(736020746, true, new UnexpectedReadsCollectionLambda(unexpectedReads, this.topSpacerVisible, this.topSpacerSize, this.onRetry, this.onItemClick, this.$changed, this.feedRetry, scrollState, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof MostRead) {
               composer.startReplaceGroup(-690091022);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-509887191, true, new MostReadCollectionLambda((MostRead)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof TopEpisode) {
               composer.startReplaceGroup(-689098960);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-1755795128, true, new TopEpisodeCollectionLambda((TopEpisode)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof MostPopular) {
               composer.startReplaceGroup(-688103953);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(1293264231, true, new MostPopularCollectionContent((MostPopular)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof RecommendedVideos) {
               composer.startReplaceGroup(-687121842);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-1980431775, true, new RecommendedVideosContent((RecommendedVideos)item, this.onFilterSelected), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else if (item instanceof RecommendedEpisodes) {
               composer.startReplaceGroup(-686726375);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(1068627584, true, new RecommendedEpisodesLambda((RecommendedEpisodes)item, this.topSpacerVisible, this.topSpacerSize, this.$changed, this.onRetry, this.onItemClick, this.feedRetry, position, this.isFirstSection, this.onReload, this.onNavigate), composer, 54), composer, 384, 2);
               composer.endReplaceGroup();
            } else {
               // AddJobTitle is the last known type; any other CollectionItem subtype reaching
               // this point throws the error built by ComposeErrorFactory.noBranchMatched instead
               // of drawing an empty row.
               if (!(item instanceof AddJobTitle)) {
                  throw ComposeErrorFactory.noBranchMatched(composer, 808762517);
               }

               composer.startReplaceGroup(-685551692);
               rm.t modifier = SizeKt.fillMaxWidth(companion, this.widthFraction);
               // Unlike the other branches, this one passes the flag pair 432 and 0, and its
               // lambda captures only the item, onAddToPlaylist and onCollectionFilterSelected.
               FeedScreenKt.feedCollectionContainerLambda(modifier, ComposableLambdaKt.rememberComposableLambda(-177280353, true, new JobTitleCollectionLambda((AddJobTitle)item, this.onAddToPlaylist, this.onCollectionFilterSelected), composer, 54), composer, 432, 0);
               composer.endReplaceGroup();
            }
         }

         composer.endReplaceGroup();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         // Taken when the parameters are reported unchanged; the composer keeps the output from
         // the previous pass.
         composer.skipToGroupEnd();
      }

   }
}
