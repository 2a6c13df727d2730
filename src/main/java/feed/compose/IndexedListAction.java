/*
 * Defers a call to a three-argument action with an article, its list and the article's index, so
 * it can be used where a no-argument callback is expected. Each invoke makes exactly one call and
 * returns Unit.
 */
package feed.compose;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import app.model.article.Article;

/** Lambdas for use by Compose layers **/
public final class IndexedListAction implements Function0<Unit>
{
    public final Function3<? super Article, ? super List<Article>, ? super Integer, Unit> action;
    public final Article item;
    public final List<Article> list;
    public final int index;
    public final int kind;

    public IndexedListAction(Function3<? super Article, ? super List<Article>, ? super Integer, Unit> action, Article item, List<Article> list, int index, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
        this.list = list;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        // Boxes the index for the generic Function3 call; the stored list reference is passed on
        // as it is.
        Integer idx = index;
        action.invoke(item, list, idx);
        return Unit.INSTANCE;
    }
}
