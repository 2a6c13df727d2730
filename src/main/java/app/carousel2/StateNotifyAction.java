/*
 * A no-argument callback that passes the sub-group's article teaser and article type to
 * onTeaserAction and returns Unit. The article is read from the sub-group each time the callback
 * runs, not when it is built. classId picks a branch, but both branches do the same work, so any
 * value gives the same result.
 */
package app.carousel2;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class StateNotifyAction implements Function0 {
   public final int $classId;
   public final Function2 $onTeaserAction;
   public final CollectionSubGroup this$0;

   public StateNotifyAction(Function2 onTeaserAction, CollectionSubGroup subGroup, int classId) {
      this.$classId = classId;
      this.$onTeaserAction = onTeaserAction;
      this.this$0 = subGroup;
   }

   @Override
   public final Object invoke() {
      switch (this.$classId) {
         case 0:
            Function2 action = this.$onTeaserAction;
            CollectionArticle article = this.this$0.collectionArticle;
            action.invoke(article.articleTeaser, article.articleType);
            return Unit.INSTANCE;
         default:
            Function2 otherAction = this.$onTeaserAction;
            CollectionArticle otherArticle = this.this$0.collectionArticle;
            otherAction.invoke(otherArticle.articleTeaser, otherArticle.articleType);
            return Unit.INSTANCE;
      }
   }
}
