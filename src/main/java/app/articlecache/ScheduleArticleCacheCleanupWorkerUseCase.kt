/*
 * Schedules the periodic worker that clears expired articles from the article cache.
 */
package app.articlecache

fun interface ScheduleArticleCacheCleanupWorkerUseCase {
    suspend operator fun invoke()
}
