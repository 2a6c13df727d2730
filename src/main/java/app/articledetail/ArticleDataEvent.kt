package app.articledetail

import app.mvi.UiState

/**
 * Root of the article detail screen's data states.
 */
abstract class ArticleDataEvent : UiState
