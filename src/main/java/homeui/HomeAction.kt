package homeui

import app.collection.teaser.CollectionTeaser
import article.ArticleTeaser

/** What the reader does on the home tab. */
sealed interface HomeAction

/** A teaser was clicked (tracked; [ArticleOpened] opens it). */
data class ArticleClicked(val article: ArticleTeaser) : HomeAction

/** A teaser was opened, at [position] among the home's articles, from the home's [collection] where it was tapped. */
data class ArticleOpened(val article: ArticleTeaser, val position: Int, val collection: CollectionTeaser? = null) : HomeAction

/** An article linked from inside another teaser was clicked. */
data class LinkedArticleClicked(val article: ArticleTeaser) : HomeAction

/** An ad in the list was clicked; [ad] is its click-through URL. */
data class AdClicked(val ad: String, val position: Int) : HomeAction

object RetryRecommendations : HomeAction

data class SearchRequested(val query: String) : HomeAction
