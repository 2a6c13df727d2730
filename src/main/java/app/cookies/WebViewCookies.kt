/*
 * Clears, deletes and writes WebView cookies through a lazily fetched CookieManager. Each change
 * runs its job on the main dispatcher, logs a timeout or rejection, then flushes the store on
 * ioDispatcher so the change is persisted.
 */
package app.cookies

import android.webkit.CookieManager
import dagger.Lazy
import app.logging4.SubscriberRegistry
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WebViewCookies(
    private val lazyCookieManager: Lazy<CookieManager>,
    private val ioDispatcher: CoroutineDispatcher
) {
    suspend fun clearAllCookies() {
        try {
            // removed is null only when removeAllWithTimeout hit its 2000 ms limit; the flush
            // below still runs in that case.
            val removed = withContext(Dispatchers.Main) {
                CookieRemovalJob(this@WebViewCookies).removeAllWithTimeout()
            }
            if (removed == null) {
                SubscriberRegistry.logger.warn("WebView cookie removal did not confirm within timeout")
            }
            withContext(ioDispatcher) { getCookieManager().flush() }
        } catch (e: Exception) {
            SubscriberRegistry.logger.error(e, "Unable to clear WebView cookies during logout")
        }
    }

    suspend fun deleteCookie(url: String, cookieName: String) {
        val existingCookies = getCookieManager().getCookie(url)
        if (existingCookies == null) return

        // For "a=1; SID=xyz" and cookieName "sid", the names are ["a", "SID"] and the match is
        // "SID", keeping the stored casing.
        val matchedName = existingCookies
            .split(";")
            .map { cookie -> cookie.substringBefore("=").trim() }
            .firstOrNull { name ->
                name.equals(cookieName, ignoreCase = true)
            }

        if (matchedName != null) {
            // An empty value with Max-Age=0 makes the WebView expire the matched cookie at once.
            val deleteCookieValue = "$matchedName=; Path=/; Max-Age=0; Domain=.publisher.example; HttpOnly; Secure; SameSite=Lax"
            writeCookie(url, deleteCookieValue)
        }
    }

    fun getCookieManager(): CookieManager = lazyCookieManager.get()

    suspend fun writeCookie(url: String, cookieString: String) {
        val written = withContext(Dispatchers.Main) {
            SetCookieJob(this@WebViewCookies, url, cookieString).setWithTimeout()
        }
        // Only null (timeout) and false (rejected) are logged; true is ignored.
        when (written) {
            null -> SubscriberRegistry.logger.warn("WebView cookie write did not confirm within timeout")
            false -> SubscriberRegistry.logger.warn("WebView rejected cookie write")
            else -> Unit
        }
        withContext(ioDispatcher) { getCookieManager().flush() }
    }
}
