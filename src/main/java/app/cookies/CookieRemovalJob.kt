/*
 * Wraps the callback-based CookieManager.removeAllCookies in a suspending call that resumes
 * through a BooleanCallback holding the continuation; the timed variant returns null if nothing
 * resumes within 2000 ms.
 */
package app.cookies

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class CookieRemovalJob(private val repository: WebViewCookies) {

    suspend fun removeAll(): Unit = suspendCancellableCoroutine { continuation ->
        val callback = BooleanCallback(continuation, 0)
        repository.getCookieManager().removeAllCookies(callback)
    }

    suspend fun removeAllWithTimeout(): Unit? = withTimeoutOrNull(2000) {
        removeAll()
    }
}
