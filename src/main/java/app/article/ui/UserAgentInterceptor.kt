/*
 * Adds a User-Agent header to every image request by rebuilding the request, then passes the
 * rebuilt request down the chain.
 */
package app.article.ui

import app.bridge.Chain
import app.image.pipeline.Interceptor
import app.image.request.ImageRequest
import okhttp3.Headers

class UserAgentInterceptor : Interceptor {

    override suspend fun intercept(chain: Chain): Any {
        val request = chain.request as ImageRequest
        val builder = ImageRequest.newBuilder(request)

        val userAgent = if ("okhttp".isBlank()) "Liskov/4.116.0(4854321) (android)"
        else "okhttp Liskov/4.116.0(4854321) (android)"

        // Reuses the builder's header set if it has one, or else creates and attaches a new one.
        // add appends to existing headers rather than replacing them.
        val headers = builder.headers ?: Headers.Builder().also { builder.headers = it }
        headers.add("User-Agent", userAgent)
        return chain.proceed(builder.build())
    }

}
