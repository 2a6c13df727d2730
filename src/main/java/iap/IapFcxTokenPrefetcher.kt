package iap

/** Fetches the in-app purchase token ahead of the first purchase screen. */
interface IapFcxTokenPrefetcher {
    suspend fun prefetch()
}
