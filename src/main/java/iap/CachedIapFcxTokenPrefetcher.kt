package iap

/**
 * Asks [fetchToken] for the purchase token once per prefetch and keeps the last one it got; a
 * null answer (no signed-in user) keeps nothing.
 */
class CachedIapFcxTokenPrefetcher(private val fetchToken: suspend () -> String?) : IapFcxTokenPrefetcher {
    @Volatile
    var token: String? = null
        private set

    override suspend fun prefetch() {
        fetchToken()?.let { token = it }
    }
}
