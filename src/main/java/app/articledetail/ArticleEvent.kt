package app.articledetail

import app.mvi.UiEvent

/**
 * Root of the one-off events the article detail screen sends to its fragment: windows, intents,
 * web views and page moves.
 */
abstract class ArticleEvent : UiEvent
