/*
 * A zero-argument click callback that forwards a stored teaser and its position to a
 * three-argument action, always tagging the item as an article. The constructor captures every
 * value once, and invoke reads them on each call and returns the Unit singleton.
 */
package feed.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.content.feed.ArticleTeaser;
import app.entitlement.ui.ItemType;

public final class ArticleClickAction implements Function0 {
    public final int kind;
    public final Function3 action;
    public final ArticleTeaser item;
    public final int index;

    public ArticleClickAction(Function3 action, ArticleTeaser item, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // All five branches run the same code, so kind never changes the outcome; for example kind
        // 0 and kind 9 (which falls to default) both call action(item, ARTICLE, index).
        switch (this.kind) {
            case 0:
                {
                    ItemType itemType = ItemType.ARTICLE;
                    // The int index is boxed to an Integer because the generic action takes Object
                    // arguments.
                    Integer integer = index;
                    action.invoke(item, itemType, integer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ItemType itemType = ItemType.ARTICLE;
                    Integer integer = index;
                    action.invoke(item, itemType, integer);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    ItemType itemType = ItemType.ARTICLE;
                    Integer integer = index;
                    action.invoke(item, itemType, integer);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    ItemType itemType = ItemType.ARTICLE;
                    Integer integer = index;
                    action.invoke(item, itemType, integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ItemType itemType = ItemType.ARTICLE;
                    Integer integer = index;
                    action.invoke(item, itemType, integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
