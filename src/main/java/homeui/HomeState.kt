package homeui

import app.collection.teaser.CollectionTeaser
import article.ArticleTeaser

/** What the home tab shows. */
sealed interface HomeState

/** The home collection is being fetched for the first time. */
object HomeLoading : HomeState

/**
 * The home's articles, in the home collection's order, and the recommendations fetched for
 * them (by article id): [recommendationsLoading] while they are fetched, [recommendationsError]
 * when that failed (RetryRecommendations fetches them again). [collections] are the home's
 * collections as the home screen draws them, one teaser a collection.
 */
data class HomeContent(
    val recommendations: Map<String, List<ArticleTeaser>>,
    val articles: List<ArticleTeaser>,
    val recommendationsLoading: Boolean,
    val recommendationsError: String?,
    val collections: List<CollectionTeaser> = emptyList(),
) : HomeState

/** The home collection could not be fetched: [noInternet] when the device is offline. */
data class HomeError(val noInternet: Boolean, val message: String) : HomeState
