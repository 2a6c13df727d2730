package app.prefetch

import androidx.work.Data
import app.logging4.SubscriberRegistry
import app.articles2.ArticleRepository
import java.lang.System.currentTimeMillis
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PrefetchArticleDataUseCase(
  private val articleRepository: ArticleRepository
) {
  /**
   * The article prefetch worker's step: the visible parts of the home's and the topic's lists and
   * the displayed ids (the topic page's) are fetched side by side in [coroutineScope] (the worker
   * waits for them); nothing is handed on.
   */
  operator fun invoke(
    coroutineScope: CoroutineScope,
    homeCollectionIds: List<String>,
    topicCollectionIds: List<String>,
    tegIds: List<String>,
  ): Data {
    coroutineScope.launch { prefetchArticles(homeCollectionIds) }
    coroutineScope.launch { prefetchArticles(topicCollectionIds) }
    coroutineScope.launch { prefetchArticles(tegIds) }
    return Data.EMPTY
  }

  suspend fun prefetchArticles(ids: List<String>): List<String> {
    return try {
      SubscriberRegistry.debug("Prefetch: fetching ${ids.size} id's")
      val startTime = currentTimeMillis()
      // Each id has "/content/" removed before loading.
      articleRepository.loadCachedArticles(ids.map { it.replace("/content/", "") })
      val endTime = currentTimeMillis() - startTime
      SubscriberRegistry.debug("Prefetch: fetch completed (${endTime}ms)")
      // The ids are returned as given, not in their stripped form.
      ids
    } catch (e: Exception) {
      SubscriberRegistry.error("PrefetchArticleDataUseCase failed: ${e.message}")
      emptyList()
    }
  }
}
