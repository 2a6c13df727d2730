/*
 * Replays one of four preview composables with a new Composer, passing the stored teaser and
 * change flags. Kinds 0, 1 and 2 call collectionDiscoverPreview, showCollectionRegularPreview and
 * invokeSlimPreview, any other kind calls invokeCollectionTopicPreview, and the chosen call's
 * result is returned.
 */
package app.ui3;

import androidx.compose.runtime.Composer;

import app.collection.teaser.CollectionTeaser;

import kotlin.jvm.functions.Function2;

public final class ComposableInvoker implements Function2 {
   public final int kind;
   public final CollectionTeaser state;
   public final int changed;

   public ComposableInvoker(CollectionTeaser state, int changed, int kind) {
      this.kind = kind;
      this.state = state;
      this.changed = changed;
   }

   public Object invoke(Object first, Object second) {
      Composer composer = (Composer)first;
      ((Number)second).intValue();
      CollectionTeaser teaser = this.state;
      int changedFlags = this.changed;
      switch(this.kind){
         case 0:
            return CollectionCardDiscoverKt.collectionDiscoverPreview(teaser, (Composer)composer, changedFlags);
         case 1:
            return CollectionCardRegularKt.showCollectionRegularPreview(teaser, (Composer)composer, changedFlags);
         case 2:
            return CollectionCardSlimKt.invokeSlimPreview(teaser, (Composer)composer, changedFlags);
         default:
            return CollectionCardTagKt.invokeCollectionTopicPreview(teaser, (Composer)composer, changedFlags);
      }
   }
}
