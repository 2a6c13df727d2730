package app.coroutines11

import coil.intercept.Interceptor
import coil.request.ImageResult

//connect image loader with the headers
class UserAgentInterceptor : Interceptor {

    override suspend fun intercept(chain: Interceptor.Chain): ImageResult {
        val type = if ("okhttp".isBlank()) "Liskov/4.114.0(4841951) (android)" else "okhttp Liskov/4.114.0(4841951) (android)"
        // addHeader appends, so any User-Agent already on the request stays alongside this one.
        val request = chain.request.newBuilder()
            .addHeader("User-Agent", type)
            .build()
        return chain.proceed(request)
    }
}
