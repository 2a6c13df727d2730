/*
 * Pairs an article and its index with a two-argument action so the pair can serve as a no-argument
 * callback. Each invoke calls the action once and returns Unit.
 */
package feed.compose;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.model.article.Article;

/** Lambdas for use by Compose layers **/
public final class IndexedAction implements Function0<Unit>
{
    public final Function2<Article, Integer, Unit> action;
    public final Article item;
    public final int index;
    /**
     * Chooses a branch in invoke; every branch, including the default, hands the same item and
     * index to action.
     */
    public final int kind;

    public IndexedAction(Function2<Article, Integer, Unit> action1, Article item, int index, int kind) {
        this.kind = kind;
        this.action = action1;
        this.item = item;
        this.index = index;
    }

    @Override
    public final Unit invoke() {
        // Kind values 0 to 5, and any other number through the default branch, each end in a
        // single action.invoke(item, index).
        switch (this.kind) {
            case 0: {
                // The int is boxed to Integer because Function2's parameters are generic.
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            case 1: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            case 2: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            case 3: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            case 4: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            case 5: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
            default: {
                Integer idx = index;
                action.invoke(item, idx);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
