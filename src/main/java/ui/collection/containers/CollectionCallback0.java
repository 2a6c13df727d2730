/*
 * Zero-argument click callback that passes the captured article's teaser and type to onSelect.
 * Both mode branches make the same call.
 */
package ui.collection.containers;

import app.collection.teaser.CollectionArticle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Synthetic lambda from Composable/action site.
public final class CollectionCallback0 implements Function0 {
    /**
     * Set at construction and only read by the switch in invoke.
     */
    public final int mode;
    public final Function2 onSelect;
    public final CollectionArticle article;

    public CollectionCallback0(Function2 onSelect, CollectionArticle article, int mode) {
        this.mode = mode;
        this.onSelect = onSelect;
        this.article = article;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // Returns Unit so the object fits a Kotlin function returning Unit. An exception
                // thrown by onSelect reaches the caller unchanged.
                this.onSelect.invoke(this.article.articleTeaser, this.article.articleType);
                return Unit.INSTANCE;
            }
            default: {
                this.onSelect.invoke(this.article.articleTeaser, this.article.articleType);
                return Unit.INSTANCE;
            }
        }
    }
}
