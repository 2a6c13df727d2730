/*
 * Defers a three-argument action behind a no-argument call. It keeps an article teaser, a
 * collection teaser and a sub-group. When invoked, it reads the sub-group's article type, calls
 * the action with the article, the collection and that type, and returns Unit.
 */
package ui.collection.containers;

import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.CollectionTeaser;
import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

// Function0<Unit> lambda wrapping onAction for a specific item
public final class ActionCallback implements Function0 {
    public final int kind;
    public final Function3 action;
    public final ArticleTeaser article;
    public final CollectionTeaser collection;
    public final CollectionSubGroup item;

    public ActionCallback(Function3 action, ArticleTeaser article, CollectionTeaser collection, CollectionSubGroup item, int kind) {
        this.kind = kind;
        this.action = action;
        this.article = article;
        this.collection = collection;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the identical call, so kind 0 and every other kind value give the
        // same result.
        switch (this.kind) {
            case 0:
                ItemType itemType = item.collectionArticle.articleType;
                action.invoke(article, collection, itemType);
                return Unit.INSTANCE;
            default:
                itemType = item.collectionArticle.articleType;
                action.invoke(article, collection, itemType);
                return Unit.INSTANCE;
        }
    }
}
