package workers

/**
 * Queues articles for the background prefetch of their content (so that an edition's articles
 * open offline), [batchSize] ids a request: each batch is handed to the caller's callback once
 * queued. The ids wait in [pending] for the prefetch worker.
 */
class RunPrefetchArticlesWorkerUseCase(private val batchSize: Int) {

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
}
