package app.coroutines11

import app.core4.InterceptorChain
import app.render.layer.LayerProcessor
import image.ImageRequest
import okhttp3.Headers

//connect image loader with the headers
class UserAgentInterceptor : LayerProcessor {

    override suspend fun process(chain: InterceptorChain): Any {
        val builder = ImageRequest.newBuilder(chain.request)
        val type = if ("okhttp".isBlank()) "Liskov/4.114.0(4841951) (android)" else "okhttp Liskov/4.114.0(4841951) (android)"
        // If the request has no headers yet, a new builder is attached so build() picks it up.
        val headers = builder.headers ?: Headers.Builder().also { builder.headers = it }
        // add() appends, so any User-Agent already on the request stays alongside this one.
        headers
            .add("User-Agent", type)
        return chain.proceed(builder.build())
    }
}
