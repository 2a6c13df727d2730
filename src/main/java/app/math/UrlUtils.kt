/*
 * Helpers that decode URLs, trim their query strings and strip known base prefixes off them.
 */
package app.math

import java.net.URLDecoder
import kotlin.text.Charsets

object UrlUtils {

    private val baseUrls = listOf(
        "https://www.publisher.example/media-assets/",
        "https://www.publisher.example/content-assets/"
    )

    /**
     * Plus signs are escaped first so they survive decoding instead of becoming spaces; any
     * decoding failure returns the input as given.
     */
    fun decodeUrl(url: String): String =
        Result.runCatching {
            URLDecoder.decode(
                url.replace("+", "%2B"),
                Charsets.UTF_8.name()
            )
        }.getOrDefault(url)

    fun stripQuery(url: String): String = url.substringBefore("?")

    fun stripBaseUrl(fullUrl: String?): String {
        val url = fullUrl ?: ""
        val base = baseUrls.firstOrNull { url.startsWith(it) }
        return base?.let { url.substringAfter(it) } ?: url
    }
}
