package app.coroutines11

import app.core4.InterceptorChain
import app.download6.UriResolver
import app.render.layer.LayerProcessor
import image.ImageRequest

class OfflineRewriteInterceptor(
    private val offlineFileLocator: UriResolver
) : LayerProcessor {

    override suspend fun process(chain: InterceptorChain): Any {
        var request = chain.request
        val url = request.data.toString()
        // The prefix check matches both http and https; other schemes and URLs with no local copy
        // pass through unchanged.
        if (url.startsWith("http") && offlineFileLocator.hasLocalPath(url, null)) {
            val builder = ImageRequest.newBuilder(request)
            builder.uri = offlineFileLocator.resolveUri(url, null)
            request = builder.build()
        }
        return chain.proceed(request)
    }
}
