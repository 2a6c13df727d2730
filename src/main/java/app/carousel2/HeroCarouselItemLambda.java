/*
 * A four-argument callback that keeps the teasers, the audio id set, the title, two counts, the
 * content and action callbacks, and the mini-bar state. On each call it hands all of them,
 * together with the page item, index, composer and changed flags it receives, to
 * HeroCarouselCollection.heroCarouselItemContent. It adds no logic of its own and returns whatever
 * that method returns.
 */
package app.carousel2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import app.collection.teaser.HeroCarouselCollectionTeaser;
import app.ui.scroll.PageItem;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class HeroCarouselItemLambda implements Function4 {
   public final HeroCarouselCollectionTeaser $sortedTeasers;
   public final int $startIndex;
   public final Function3 $content;
   public final Function2 $onAction;
   public final Function1 $onUserAction;
   public final String $collectionTitle;
   public final MutableState $showAudioMiniBar$delegate;
   public final int $largeCount;
   public final Set $allIdsWithAudio;

   /**
    * The constructor parameters follow the argument order of heroCarouselItemContent, not the
    * order of the field declarations, so callers must pass them in this order.
    */
   public HeroCarouselItemLambda(HeroCarouselCollectionTeaser sortedTeasers, Set allIdsWithAudio, String collectionTitle, int largeCount, int startIndex, Function3 content, Function1 onUserAction, Function2 onAction, MutableState showAudioMiniBar) {
      this.$sortedTeasers = sortedTeasers;
      this.$allIdsWithAudio = allIdsWithAudio;
      this.$collectionTitle = collectionTitle;
      this.$largeCount = largeCount;
      this.$startIndex = startIndex;
      this.$content = content;
      this.$onUserAction = onUserAction;
      this.$onAction = onAction;
      this.$showAudioMiniBar$delegate = showAudioMiniBar;
   }

   @Override
   public final Object invoke(Object pageItem, Object index, Object composer, Object changed) {
      // The casts throw ClassCastException if the first argument is not a PageItem or if the
      // second or fourth is not an Integer.
      return HeroCarouselCollection.heroCarouselItemContent(this.$sortedTeasers, this.$allIdsWithAudio, this.$collectionTitle, this.$largeCount, this.$startIndex, this.$content, this.$onUserAction, this.$onAction, this.$showAudioMiniBar$delegate, (PageItem)pageItem, (Integer)index, (Composer)composer, (Integer)changed);
   }
}
