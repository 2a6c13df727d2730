/*
 * Deferred callback that hands the stored article, the CollectionTeaser and the item's article
 * type to a three-argument action and returns Unit. Unlike SectionActionInvoker, the article is
 * supplied separately rather than read from item.articleTeaser, so it need not be the item's own
 * teaser.
 */
package app.collection.ui;

import app.model.article.Article;
import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class ArticleActionInvoker implements Function0 {
    public final Article article;
    public final CollectionTeaser section;
    public final CollectionArticle item;
    public final int kind;
    public final Function3 action;

    @Override
	public final Object invoke() {
        // Kinds 0 to 3 and every other value all make the same call, so kind never changes the
        // action or its arguments. item is read at invoke time for articleType and must be
        // non-null by then. Exceptions thrown by the action propagate to the caller.
        switch (this.kind) {
            case 0:
				Function3 function3 = this.action;
				Article article = this.article;
				CollectionTeaser collectionTeaser = this.section;
				CollectionArticle collectionArticle = this.item;
				function3.invoke(article, collectionTeaser, collectionArticle.articleType);
				return Unit.INSTANCE;
            case 1:
				Function3 function32 = this.action;
				Article article2 = this.article;
				CollectionTeaser collectionTeaser2 = this.section;
				CollectionArticle collectionArticle2 = this.item;
				function32.invoke(article2, collectionTeaser2, collectionArticle2.articleType);
				return Unit.INSTANCE;
            case 2:
				Function3 function33 = this.action;
				Article article3 = this.article;
				CollectionTeaser collectionTeaser3 = this.section;
				CollectionArticle collectionArticle3 = this.item;
				function33.invoke(article3, collectionTeaser3, collectionArticle3.articleType);
				return Unit.INSTANCE;
            case 3:
				Function3 function34 = this.action;
				Article article4 = this.article;
				CollectionTeaser collectionTeaser4 = this.section;
				CollectionArticle collectionArticle4 = this.item;
				function34.invoke(article4, collectionTeaser4, collectionArticle4.articleType);
				return Unit.INSTANCE;
            default:
				Function3 function35 = this.action;
				Article article5 = this.article;
				CollectionTeaser collectionTeaser5 = this.section;
				CollectionArticle collectionArticle5 = this.item;
				function35.invoke(article5, collectionTeaser5, collectionArticle5.articleType);
				return Unit.INSTANCE;
        }
    }

	/**
	 * kind comes last and is stored as given. The other references are assigned directly with no
	 * checks.
	 */
	public ArticleActionInvoker(Function3 function3, Article article, CollectionTeaser collectionTeaser, CollectionArticle collectionArticle, int n) {
		this.kind = n;
		this.action = function3;
		this.article = article;
		this.section = collectionTeaser;
		this.item = collectionArticle;
	}
}
