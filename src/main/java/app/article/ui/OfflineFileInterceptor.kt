/*
 * Sends image requests whose URL has a locally stored copy to that copy instead, then passes the
 * request on. All other requests go through unchanged.
 */
package app.article.ui

import app.bridge.Chain
import app.image.pipeline.Interceptor
import app.image.request.ImageRequest
import app.media5.OfflineFileLocator

class OfflineFileInterceptor(
    private val fileLocator: OfflineFileLocator,
) : Interceptor {

    override suspend fun intercept(chain: Chain): Any {
        var request = chain.request as ImageRequest

        val fileUrl = request.url.toString()
        // Only URLs that start with "http" are checked, so local or already-resolved URLs skip the
        // lookup. Both locator calls get the same null second argument.
        if (fileUrl.startsWith("http") && fileLocator.isAvailable(fileUrl, null)) {
            request = ImageRequest.newBuilder(request)
                .url(url = fileLocator.resolve(fileUrl, null))
                .build()
        }
        return chain.proceed(request)
    }

}
