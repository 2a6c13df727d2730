/*
 * Abstract base of the article detail events, adding nothing to ViewAction.
 */
package app.article.ui3;

import app.mvi.ViewAction;

public abstract class ArticleDetailEvent implements ViewAction { }
