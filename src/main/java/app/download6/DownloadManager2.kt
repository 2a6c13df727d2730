package app.download6

/** Where a downloaded article's or episode's files lie, for reading them offline. */
interface DownloadManager2 {
    /** The local URL of the downloaded copy of [url], or null when it is not downloaded. */
    fun resolveOfflineUrl(url: String, headers: String?): String?

    /** A local URL to fall back to for [url], or null. */
    fun resolveFallbackUrl(url: String, headers: String?): String?

    /** The cached entry's URL for [url], or null when nothing is cached. */
    fun lookupCachedUrl(url: String): String?
}
