/*
 * Turns CookieManager.setCookie into a suspending call that yields the Boolean passed to its
 * BooleanCallback. cookieName goes in as the URL argument, which is how WebViewCookies.writeCookie
 * fills it. The timed variant gives null after 2000 ms.
 */
package app.cookies

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class SetCookieJob(
    private val repository: WebViewCookies,
    private val cookieName: String,
    private val cookieValue: String
) {
    suspend fun set(): Boolean = suspendCancellableCoroutine { continuation ->
        val callback = BooleanCallback(continuation, 1)
        repository.getCookieManager()
            .setCookie(cookieName, cookieValue, callback)
    }

    suspend fun setWithTimeout(): Boolean? = withTimeoutOrNull(2000) {
        set()
    }
}
