/*
 * A no-argument callback that hands the scope article's articleTeaser to the stored one-argument
 * action and returns Unit. Every kind, 1 through 6 or any other value, takes the same path. The
 * teaser is read when invoke runs, not when the callback is built, so it reflects the article's
 * field at call time.
 */
package app.ui3;

import app.collection.teaser.CollectionArticle;
import app.content.feed.ArticleTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionCallback implements Function0 {
   public final int kind;
   public final Function1 action;
   public final CollectionArticle scope;

   public ActionCallback(Function1 action, CollectionArticle scope, int kind) {
      this.kind = kind;
      this.action = action;
      this.scope = scope;
   }

   public Object invoke() {
      // A null scope makes the field read below throw NullPointerException before the action runs.
      Function1 callback = (Function1)this.action;
      ArticleTeaser teaser;
      switch(this.kind){
         case 1:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         case 2:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         case 3:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         case 4:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         case 5:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         case 6:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
         default:
            teaser =  this.scope.articleTeaser;
            callback.invoke(teaser);
            return Unit.INSTANCE;
      }
   }
}
