/*
 * Defers a two-argument click on a collection article: invoke passes the article's teaser and its
 * article type to the callback and returns Unit.
 */
package app.collection.ui;

import app.collection.teaser.CollectionArticle;

import app.model.article.Article;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import types.ArticleType;

public final class ItemPairAction implements Function0 {
    /**
     * Both branches run identical code, so any kind value gives the same call.
     */
    public final int kind;
    public final Function2 onClick;
    public final CollectionArticle item;

    /**
     * Order is callback, article, kind. The article is read only when invoke runs, so it must be
     * non-null then.
     */
    public ItemPairAction(Function2 function2, CollectionArticle collectionArticle, int i) {
        this.kind = i;
        this.onClick = function2;
        this.item = collectionArticle;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CollectionArticle item = this.item;
                Article article = item.articleTeaser;
                ArticleType articleType = item.articleType;
                this.onClick.invoke(article, articleType);
                return Unit.INSTANCE;
            default:
                CollectionArticle item2 = this.item;
                Article article2 = item2.articleTeaser;
                ArticleType articleType2 = item2.articleType;
                this.onClick.invoke(article2, articleType2);
                return Unit.INSTANCE;
        }
    }
}
