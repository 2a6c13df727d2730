package welsanix

/** Fetches a page's ad targeting values into the cache ahead of use; one fetch per page at a time. */
interface WelsaNixPrewarmer {
    fun prewarm(key: String)
}
