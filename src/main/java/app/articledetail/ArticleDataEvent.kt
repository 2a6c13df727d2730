package app.articledetail


/**
 * Root of the article detail screen's data states.
 */
abstract class ArticleDataEvent : UiState()
