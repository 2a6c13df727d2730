package subscription

/** Written from its caller (ads.topics.TopicsAdsManager): a subscription that can be ended. */
fun interface SubscriptionHandle {
    fun close()
}
