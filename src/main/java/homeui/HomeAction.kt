package homeui

import article.ArticleTeaser

/** What the reader does on the home tab. */
sealed interface HomeAction

/** A teaser was clicked (tracked; [ArticleOpened] opens it). */
data class ArticleClicked(val article: ArticleTeaser) : HomeAction

data class ArticleOpened(val article: ArticleTeaser, val position: Int) : HomeAction

/** An article linked from inside another teaser was clicked. */
data class LinkedArticleClicked(val article: ArticleTeaser) : HomeAction

/** An ad in the list was clicked; [ad] is its click-through URL. */
data class AdClicked(val ad: String, val position: Int) : HomeAction

object RetryRecommendations : HomeAction

data class SearchRequested(val query: String) : HomeAction
