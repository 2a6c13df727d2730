/*
 * A no-argument callback that reads articleTeaser and articleType from the scope article and
 * passes them, with the stored teaser between them, to the three-argument block, then returns
 * Unit. Kinds 1 through 6 and any other value all take the identical path. Both fields are read
 * when invoke runs, so later changes to the article are seen.
 */
package app.ui3;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ScopedAction implements Function0 {
   public final int kind;
   public final Function3 block;
   /**
    * Must be non-null when invoke runs; both field reads dereference it, so a null scope throws
    * before block is called.
    */
   public final CollectionArticle scope;
   /**
    * Passed to block unchanged, even if null, as its middle argument.
    */
   public final CollectionTeaser store;

   public ScopedAction(Function3 block, CollectionArticle scope, CollectionTeaser store, int kind) {
      this.kind = kind;
      this.block = block;
      this.scope = scope;
      this.store = store;
   }

   public Object invoke() {
      Function3 callback = (Function3)this.block;
      CollectionArticle article;
      ArticleTeaser teaser;
      ItemType itemType;
      switch(this.kind){
         case 1:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            // Argument order is teaser, store, then item type.
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         case 2:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         case 3:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         case 4:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         case 5:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         case 6:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
         default:
            article = (CollectionArticle) this.scope;
            teaser = article.articleTeaser;
            itemType = article.articleType;
            callback.invoke(teaser, this.store, itemType);
            return Unit.INSTANCE;
      }
   }
}
