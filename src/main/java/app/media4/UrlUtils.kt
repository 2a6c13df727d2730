/*
 * Provides string helpers for image URLs: percent-decoding that keeps literal plus signs, query
 * removal, and removal of one of two known image base prefixes.
 */
package app.media4

import java.net.URLDecoder

object UrlUtils {
    @JvmField
    val IMAGE_URL_PREFIXES = listOf(
        "https://www.publisher.example/media-assets/",
        "https://www.publisher.example/content-assets/"
    )

    @JvmStatic
    fun decodeUrl(url: String): String {
        return try {
            // '+' が空白にデコードされないよう %2B に置き換えてからデコードする
            val encodedUrl = url.replace("+", "%2B")
            URLDecoder.decode(encodedUrl, Charsets.UTF_8.name())
        } catch (e: Throwable) {
            // Any decoding failure, such as a malformed percent escape, returns the input
            // unchanged.
            url
        }
    }

    @JvmStatic
    fun stripQuery(url: String): String {
        return url.substringBefore("?")
    }

    @JvmStatic
    fun stripImagePrefix(imageUrl: String?): String {
        val imageUrl = imageUrl ?: ""
        val strippedBase = IMAGE_URL_PREFIXES.find { imageUrl.startsWith(it) }
        // A null input becomes an empty string, and a URL that matches no prefix is returned as it
        // was.
        return strippedBase?.let { imageUrl.removePrefix(it) } ?: imageUrl
    }
}
