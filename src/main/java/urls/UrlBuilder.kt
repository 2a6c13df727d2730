/*
 * An address being built from another (the auth repository's front-door addresses): its query
 * parameters are set by name, `params["name"] = value`, replacing any of that name.
 */
package urls

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class UrlBuilder(url: String) {
    private val builder = url.toHttpUrl().newBuilder()
    val params = Params()

    inner class Params {
        operator fun set(name: String, value: String) {
            builder.setQueryParameter(name, value)
        }
    }

    fun build(): HttpUrl = builder.build()
}

inline fun String.parseUrl(block: UrlBuilder.() -> Unit): UrlBuilder = UrlBuilder(this).apply(block)
