package workers

import androidx.work.WorkManager
import app.article.state.run
import app.prefetch.WorkManagerHolder

/**
 * Queues articles for the background prefetch of their content (so that an edition's articles
 * open offline), [batchSize] ids a request: each batch is handed to the caller's callback once
 * queued. The ids wait in [pending] for the prefetch worker. [run] hands ids to the article
 * prefetch (one ArticleDetailPrefetchWorker, which fetches and stores them), as the first commit's
 * prefetchworker.RunPrefetchArticlesWorkerUseCase.run does for the edition's prefetch
 * (app/app/liveupdate/ContentDispatcher.kt); it needs [workManager], which the graph's instance
 * has and the view model's own batching instance lacks.
 */
class RunPrefetchArticlesWorkerUseCase(
    private val batchSize: Int,
    private val workManager: () -> WorkManager? = { null },
) {

    private val queued = LinkedHashSet<String>()

    /** The ids queued and not yet taken by the worker, in order. */
    val pending: List<String>
        @Synchronized get() = queued.toList()

    @Synchronized
    fun prefetch(articleIds: List<String>, onQueued: (List<String>) -> Any?) {
        articleIds.filter { it.isNotBlank() && queued.add(it) }
            .chunked(batchSize.coerceAtLeast(1))
            .forEach { onQueued(it) }
    }

    /** The articles of [articleIds] fetched and stored by the article prefetch worker. */
    fun run(articleIds: List<String>) {
        WorkManagerHolder(workManager() ?: return).run(articleIds)
    }
}
