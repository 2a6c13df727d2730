package app.articledetail

import app.mvi.UiAction

/**
 * Root of the actions the article detail screen sends to its view model.
 */
abstract class ArticleDetailEffect : UiAction
