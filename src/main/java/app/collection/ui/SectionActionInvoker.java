/*
 * Deferred callback that takes everything from one CollectionArticle. On invoke it passes the
 * item's articleTeaser and articleType, plus the stored CollectionTeaser, to a three-argument
 * action and returns Unit.
 */
package app.collection.ui;

import app.model.article.Article;
import app.collection.teaser.CollectionArticle;
import app.collection.teaser.CollectionTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class SectionActionInvoker implements Function0 {
    public final CollectionArticle item;
    public final CollectionTeaser section;
    public final int kind;
    public final Function3 action;

    @Override
	public final Object invoke() {
		// The cases are grouped as 0; 1, 3, 4 and 5; and 2 and 6 with the default. Each group
		// makes the identical call, so any kind, for example 7 or -1, behaves the same. item must
		// be non-null when this runs, since both the article and the type are read from it.
		switch (this.kind) {
			case 0: {
				Function3 function3 = this.action;
				CollectionArticle collectionArticle = this.item;
				Article article = collectionArticle.articleTeaser;
				CollectionTeaser collectionTeaser = this.section;
				function3.invoke(article, collectionTeaser, collectionArticle.articleType);
				break;
			}
			case 1: 
			case 3: 
			case 4: 
			case 5: {
				Function3 function32 = this.action;
				CollectionArticle collectionArticle = this.item;
				Article article = collectionArticle.articleTeaser;
				CollectionTeaser collectionTeaser = this.section;
				function32.invoke(article, collectionTeaser, collectionArticle.articleType);
				break;
			}
			case 2: 
			case 6: 
			default: {
				Function3 function33 = this.action;
				CollectionArticle collectionArticle = this.item;
				Article article = collectionArticle.articleTeaser;
				CollectionTeaser collectionTeaser = this.section;
				function33.invoke(article, collectionTeaser, collectionArticle.articleType);
			}
		}
		// Every path reaches this line, either after a break or by leaving the default, so the
		// result is always Unit.
		return Unit.INSTANCE;
	}

	public SectionActionInvoker(Function3 function3, CollectionArticle collectionArticle, CollectionTeaser collectionTeaser, int n) {
		this.kind = n;
		this.action = function3;
		this.item = collectionArticle;
		this.section = collectionTeaser;
	}
}
