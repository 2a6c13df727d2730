/*
 * Abstract base type that implements UiState and declares no members of its own.
 */
package app.article.ui3;

import app.mvi.UiState;

public abstract class ArticleContentEvent implements UiState { }
