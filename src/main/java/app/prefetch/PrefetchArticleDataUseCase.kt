package app.prefetch

import app.articles2.ArticleRepository
import app.logging4.SubscriberRegistry
import java.lang.System.currentTimeMillis

class PrefetchArticleDataUseCase(
  private val articleRepository: ArticleRepository
) {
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
      SubscriberRegistry.error(e, "PrefetchArticleDataUseCase failed: ${e.message}")
      emptyList()
    }
  }
}
