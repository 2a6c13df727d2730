/*
 * A click callback that passes a stored teaser, a list captured at construction and the teaser's
 * boxed position to a three-argument action.
 */
package feed.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.content.feed.ArticleTeaser;

public final class ListClickAction implements Function0 {
    public final int kind;
    public final Function3 action;
    public final ArticleTeaser item;
    /**
     * The list reference is stored as given, not copied, so the action receives the list's
     * contents as they stand at click time.
     */
    public final List items;
    public final int index;

    public ListClickAction(Function3 action, ArticleTeaser item, List items, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.items = items;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Both branches are the same, so kind has no effect.
        switch (this.kind) {
            case 0:
                {
                    Integer integer = index;
                    action.invoke(item, items, integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer integer = index;
                    action.invoke(item, items, integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
