package homeui

import app.collection.teaser.CollectionTeaser
import article.ArticleTeaser

/** One-off orders from the home view model to its screen. */
sealed interface HomeEffect

/** Open [article] in the article screen, as an article of the home's [collection] when it was tapped in one. */
data class OpenArticle(val article: ArticleTeaser, val position: Int, val collection: CollectionTeaser? = null) : HomeEffect

/** Open a web address (an ad's click-through). */
data class OpenUrl(val url: String) : HomeEffect

data class OpenSearch(val query: String) : HomeEffect
