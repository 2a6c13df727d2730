/*
 * A no-argument callback that hands the article teaser of the captured sub-group to onUserAction
 * and returns Unit. classId 0 and every other value run identical branches, and collectionArticle
 * is looked up on each call.
 */
package app.carousel2;

import app.collection.teaser.CollectionSubGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateUpdateAction implements Function0 {
   public final int $classId;
   public final Function1 $onUserAction;
   public final CollectionSubGroup this$0;

   public StateUpdateAction(Function1 onUserAction, CollectionSubGroup subGroup, int classId) {
      this.$classId = classId;
      this.$onUserAction = onUserAction;
      this.this$0 = subGroup;
   }

   @Override
   public final Object invoke() {
      switch (this.$classId) {
         case 0:
            this.$onUserAction.invoke(this.this$0.collectionArticle.articleTeaser);
            return Unit.INSTANCE;
         default:
            this.$onUserAction.invoke(this.this$0.collectionArticle.articleTeaser);
            return Unit.INSTANCE;
      }
   }
}
