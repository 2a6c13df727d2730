/*
 * Adapts a one-argument callback into a no-argument function bound to a collection sub-group. Each
 * invoke reads the sub-group's article teaser, hands it to the callback and returns Unit. Both
 * branch values run identical code.
 */
package app.carousel;

import app.model.article.Article;

import app.collection.teaser.CollectionSubGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {

    public final Function1 action;
    public final CollectionSubGroup owner;
    public final int branch;

    public ActionInvoker(Function1 action, CollectionSubGroup collectionSubGroup, int i) {
        this.branch = i;
        this.action = action;
        this.owner = collectionSubGroup;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                {
                    // The teaser is looked up through the owner on every call, not captured when
                    // the invoker is built.
                    Article articleTeaser = this.owner.collectionArticle.articleTeaser;
                    this.action.invoke(articleTeaser);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Article articleTeaser = this.owner.collectionArticle.articleTeaser;
                    this.action.invoke(articleTeaser);
                    return Unit.INSTANCE;
                }
        }
    }
}
