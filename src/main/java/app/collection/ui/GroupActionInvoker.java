/*
 * Deferred click callback that holds a three-argument action together with the article, teaser and
 * sub-group it concerns, and on invoke passes the article, the teaser and the sub-group's article
 * type to that action, returning Unit.
 */
package app.collection.ui;

import app.model.article.Article;
import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionSubGroup;
import app.collection.teaser.CollectionTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class GroupActionInvoker implements Function0 {
    public final CollectionSubGroup group;
    public final CollectionTeaser collection;
    public final int kind;
    public final Function3 action;
    public final Article article;

    @Override
	public final Object invoke() {
        // The 0 case and the default make the same call, so kind does not change the outcome. The
        // article type is read from group.collectionArticle at invoke time, so group and its
        // collectionArticle must be non-null by then.
        switch (this.kind) {
            case 0:
				Function3 function3 = this.action;
				Article article = this.article;
				CollectionTeaser collectionTeaser = this.collection;
				CollectionArticle collectionArticle = this.group.collectionArticle;
				function3.invoke(article, collectionTeaser, collectionArticle.articleType);
				return Unit.INSTANCE;
            default:
				Function3 function32 = this.action;
				Article article2 = this.article;
				CollectionTeaser collectionTeaser2 = this.collection;
				CollectionArticle collectionArticle2 = this.group.collectionArticle;
				function32.invoke(article2, collectionTeaser2, collectionArticle2.articleType);
				return Unit.INSTANCE;
        }
    }

	/**
	 * kind comes last; the other arguments are assigned directly with no null checks.
	 */
	public GroupActionInvoker(Function3 function3, Article article, CollectionTeaser collectionTeaser, CollectionSubGroup collectionSubGroup, int n) {
		this.kind = n;
		this.action = function3;
		this.article = article;
		this.collection = collectionTeaser;
		this.group = collectionSubGroup;
	}
}
