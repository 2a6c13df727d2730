/*
 * A click callback that passes a teaser, the article list of its owning recommended collection,
 * and a position to a three-argument action. Both branches of invoke are identical, so kind has no
 * effect on what is called.
 */
package feed.compose;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.content.feed.ArticleTeaser;
import app.feed.RecommendedItem;

public final class CollectionItemClickAction implements Function0 {
    public final int kind;
    public final Function3 action;
    public final ArticleTeaser item;
    public final RecommendedItem collection;
    public final int index;

    public CollectionItemClickAction(Function3 action, ArticleTeaser item, RecommendedItem collection, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.collection = collection;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                {
                    // The list is read through collection.data.content when the click happens, not
                    // at construction, so the action gets whatever list the collection holds then,
                    // and a null link in that chain only shows up when the callback fires.
                    ArrayList articles = collection.data.content.articles;
                    Integer integer = index;
                    action.invoke(item, articles, integer);
                    return Unit.a;
                }
            default:
                {
                    ArrayList articles = collection.data.content.articles;
                    Integer integer = index;
                    action.invoke(item, articles, integer);
                    return Unit.a;
                }
        }
    }
}
