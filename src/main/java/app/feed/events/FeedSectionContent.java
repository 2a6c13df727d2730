/*
 * Two-argument composable callback that holds every argument of
 * FeedScreenKt.invokeFeedCollectionsList, including the three flag ints. Invoking it with a
 * Composer repeats that call with exactly the stored values, so the list can be composed again
 * from a saved call without its caller. The changed argument passed to invoke is ignored.
 */
package app.feed.events;

import androidx.compose.runtime.Composer;

import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class FeedSectionContent implements Function2 {
   public final List expandedKeys;
   public final String selectedIds;
   public final String collectionTitle;
   public final Set collectionKey;
   public final String sectionKey;
   /**
    * Stored as an int despite its name and forwarded unchanged as the sixth argument.
    */
   public final int onCollectionClick;
   public final Function4 onItemAction;
   public final Function2 onRetry;
   public final Function3 onClearFilters;
   public final Function0 onNavigate;
   public final Function2 initialCapacity;
   public final JobTitleState jobTitleState;
   public final rm.t modifier;
   public final hl.w0 listState;
   public final boolean topSpacerVisible;
   public final Function0 onItemClick;
   public final Function0 onLoadMore;
   public final Function2 onRefresh;
   public final FeedEpisodeDownloadsState episodeDownloadsState;
   public final Function2 onSectionClick;
   /**
    * changedFlags, changedFlags1 and defaultFlags are the flag words from the stored call, passed
    * back as they are rather than recomputed.
    */
   public final int changedFlags;
   public final int changedFlags1;
   public final int defaultFlags;

   /**
    * Arguments are stored by position and replayed in the same order; several share a type (the
    * Strings, the Function2s, the Function0s), so swapping two of them compiles but sends values
    * to the wrong parameters.
    */
   public FeedSectionContent(List expandedKeys, String selectedIds, String collectionTitle, Set collectionKey, String sectionKey, int onCollectionClick, Function4 onItemAction, Function2 onRetry, Function3 onClearFilters, Function0 onNavigate, Function2 initialCapacity, JobTitleState jobTitleState, rm.t modifier, hl.w0 listState, boolean topSpacerVisible, Function0 onItemClick, Function0 onLoadMore, Function2 onRefresh, FeedEpisodeDownloadsState episodeDownloadsState, Function2 onSectionClick, int changedFlags, int changedFlags1, int defaultFlags) {
      this.expandedKeys = expandedKeys;
      this.selectedIds = selectedIds;
      this.collectionTitle = collectionTitle;
      this.collectionKey = collectionKey;
      this.sectionKey = sectionKey;
      this.onCollectionClick = onCollectionClick;
      this.onItemAction = onItemAction;
      this.onRetry = onRetry;
      this.onClearFilters = onClearFilters;
      this.onNavigate = onNavigate;
      this.initialCapacity = initialCapacity;
      this.jobTitleState = jobTitleState;
      this.modifier = modifier;
      this.listState = listState;
      this.topSpacerVisible = topSpacerVisible;
      this.onItemClick = onItemClick;
      this.onLoadMore = onLoadMore;
      this.onRefresh = onRefresh;
      this.episodeDownloadsState = episodeDownloadsState;
      this.onSectionClick = onSectionClick;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // Returns whatever invokeFeedCollectionsList returns; the changed argument is dropped and
      // the stored flags are used instead.
      return FeedScreenKt.invokeFeedCollectionsList(this.expandedKeys, this.selectedIds, this.collectionTitle, this.collectionKey, this.sectionKey, this.onCollectionClick, this.onItemAction, this.onRetry, this.onClearFilters, this.onNavigate, this.initialCapacity, this.jobTitleState, this.modifier, this.listState, this.topSpacerVisible, this.onItemClick, this.onLoadMore, this.onRefresh, this.episodeDownloadsState, this.onSectionClick, (Composer)composer, this.changedFlags, this.changedFlags1, this.defaultFlags);
   }
}
