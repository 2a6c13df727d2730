/*
 * Defers a one-argument click on a collection article: invoke reads the article's teaser at call
 * time, passes it to the callback and returns Unit.
 */
package app.collection.ui;

import app.collection.teaser.CollectionArticle;

import app.model.article.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    /**
     * Every case, 0 to 4 and the default, runs identical code, so kind never changes the outcome
     * and any value is accepted.
     */
    public final int kind;
    public final Function1 onClick;
    public final CollectionArticle item;

    /**
     * Order is callback, article, kind. The article must be non-null by the time invoke runs,
     * since only then is its teaser read.
     */
    public ItemClickAction(Function1 function1, CollectionArticle collectionArticle, int i) {
        this.kind = i;
        this.onClick = function1;
        this.item = collectionArticle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Article article = this.item.articleTeaser;
                this.onClick.invoke(article);
                return Unit.INSTANCE;
            case 1:
                Article article2 = this.item.articleTeaser;
                this.onClick.invoke(article2);
                return Unit.INSTANCE;
            case 2:
                Article article3 = this.item.articleTeaser;
                this.onClick.invoke(article3);
                return Unit.INSTANCE;
            case 3:
                Article article4 = this.item.articleTeaser;
                this.onClick.invoke(article4);
                return Unit.INSTANCE;
            case 4:
                Article article5 = this.item.articleTeaser;
                this.onClick.invoke(article5);
                return Unit.INSTANCE;
            default:
                Article article6 = this.item.articleTeaser;
                this.onClick.invoke(article6);
                return Unit.INSTANCE;
        }
    }
}
