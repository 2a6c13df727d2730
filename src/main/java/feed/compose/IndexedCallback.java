/*
 * A click callback that hands a stored teaser and its boxed position to a two-argument action,
 * then returns the Unit singleton.
 */
package feed.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.content.feed.ArticleTeaser;

public final class IndexedCallback implements Function0 {
    public final int kind;
    public final Function2 action;
    public final ArticleTeaser item;
    public final int index;

    public IndexedCallback(Function2 action, ArticleTeaser item, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Every branch makes the same call, so kind does not change what happens; kind 5, for
        // instance, falls to default and still calls action(item, index).
        switch (this.kind) {
            case 0:
                {
                    Integer integer = index;
                    action.invoke(item, integer);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Integer integer = index;
                    action.invoke(item, integer);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Integer integer = index;
                    action.invoke(item, integer);
                    return Unit.INSTANCE;
                }
        }
    }
}
