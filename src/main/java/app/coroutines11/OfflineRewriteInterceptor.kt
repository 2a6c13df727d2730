/*
 * Rewrites each image request whose data string starts with "http" and has a local copy, so it
 * loads from the resolved local URI; all other requests pass through unchanged.
 */
package app.coroutines11

import app.download6.UriResolver
import coil.intercept.Interceptor
import coil.request.ImageResult

class OfflineRewriteInterceptor(
    private val offlineFileLocator: UriResolver
) : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        var request = chain.request
        val url = request.data.toString()
        // The "http" prefix check also matches https URLs.
        if (url.startsWith("http") && offlineFileLocator.hasLocalPath(url, null)) {
            request = request.newBuilder()
                .data(offlineFileLocator.resolveUri(url, null))
                .build()
        }
        return chain.proceed(request)
    }
}
