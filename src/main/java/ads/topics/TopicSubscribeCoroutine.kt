package ads.topics

import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

// Batch-preload and cached-page check.
suspend fun TopicsAdsManager.subscribeTopic(topicName: String, index: Int, replay: Boolean) {
    val cacheKey = topicName to index
    val needsPreload = synchronized(this) { index >= this.preloadedIndex - 1 }
    if (needsPreload) {
        loadPreloadingConfig()
        val (startIdx, endIdx) = synchronized(this) {
            val start = this.loadedPageCount + 1
            // Example: 4 pages loaded, threshold 3, no replay: pages 5..7 are fetched and the next
            // batch starts at index 7.
            val end = if (replay) minOf(getMaxSimpleTopicsAds(), this.loadedPageCount + this.preloadThreshold) else this.loadedPageCount + this.preloadThreshold
            // maxOf stops the count shrinking when the replay cap is below it; the range is then
            // empty.
            this.loadedPageCount = maxOf(this.loadedPageCount, end)
            this.preloadedIndex = end + 1
            start to end
        }
        for (i in startIdx..endIdx) {
            val idx = i
            // Each page loads in its own coroutine, which is not awaited.
            launch { fetchTopic(2, topicName, idx, replay) }
        }
        // fall-through to load the requested index too
    }
    // If the page for this exact key is already loaded or in-flight, skip duplicate fetch.
    val alreadyHandled = loadMutex.withLock { loadedPages.containsKey(cacheKey) || pendingLoads.containsKey(cacheKey) }
    if (!alreadyHandled) {
        fetchCachedPage(topicName, index, replay)
    }
}
