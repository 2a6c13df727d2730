/*
 * Abstract base for article actions; it adds no members to UiAction.
 */
package app.article.ui3;

import app.mvi.UiAction;

public abstract class ArticleAction implements UiAction { }
