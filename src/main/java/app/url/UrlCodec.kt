/*
 * Decodes the percent-encoded parts of a URL.
 */
package app.url

import java.net.URLDecoder

object UrlCodec {
    /** "a%20b+c" gives "a b c"; a malformed escape leaves the text as it was. */
    fun decodeComponent(text: String): String =
        runCatching { URLDecoder.decode(text, "UTF-8") }.getOrDefault(text)
}
