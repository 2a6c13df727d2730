/*
 * Adapts a two-argument callback into a no-argument function bound to a collection sub-group. Each
 * invoke passes the sub-group's article teaser and article type to the callback and returns Unit.
 * The branch value does not change the outcome, since both cases do the same work.
 */
package app.carousel;

import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PairInvoker implements Function0 {
    public final Function2 action;
    public final CollectionSubGroup owner;
    public final int branch;

    public PairInvoker(Function2 function2, CollectionSubGroup collectionSubGroup, int i) {
        this.branch = i;
        this.action = function2;
        this.owner = collectionSubGroup;
    }

    @Override
    public final Object invoke() {
        switch (this.branch) {
            case 0:
                {
                    // Teaser and type come from the same CollectionArticle read, so within one
                    // call they belong to one article.
                    CollectionArticle collectionArticle = this.owner.collectionArticle;
                    this.action.invoke(collectionArticle.articleTeaser, collectionArticle.articleType);
                    return Unit.INSTANCE;
                }
            default:
                {
                    CollectionArticle collectionArticle = this.owner.collectionArticle;
                    this.action.invoke(collectionArticle.articleTeaser, collectionArticle.articleType);
                    return Unit.INSTANCE;
                }
        }
    }
}
