package homeui

import article.ArticleTeaser

/** One-off orders from the home view model to its screen. */
sealed interface HomeEffect

data class OpenArticle(val article: ArticleTeaser, val position: Int) : HomeEffect

/** Open a web address (an ad's click-through). */
data class OpenUrl(val url: String) : HomeEffect

data class OpenSearch(val query: String) : HomeEffect
