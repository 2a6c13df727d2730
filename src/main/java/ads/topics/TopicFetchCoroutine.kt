package ads.topics

// Fetches ads for a given index: mode 0 requests them directly, any other mode loads the page and reports it to the callback.
suspend fun TopicsAdsManager.fetchTopic(mode: Int, topicName: String, index: Int, replay: Boolean): Any? {
    return if (mode == 0) {
        requestTopicAds(topicName, index, replay)
    } else {
        val result = fetchCachedPage(topicName, index, replay)
        // The page is reported only when the callback is set; this mode always returns Unit.
        this.userTopicsRepository?.invoke(index, result)
        Unit
    }
}
