/*
 * The key that repeats of one deep link share: without the fragment and a trailing slash, and
 * with the scheme and host in lower case, so "HTTPS://Site/a/#x" and "https://site/a" are one link.
 */
package app.deeplinks

object DeepLinkKeys {
    /** Null when the key is blank, then the caller keeps its own. */
    fun normalize(key: String): String? {
        val trimmed = key.trim().substringBefore('#').trimEnd('/')
        if (trimmed.isBlank()) return null
        val schemeEnd = trimmed.indexOf("://")
        if (schemeEnd < 0) return trimmed
        val hostEnd = trimmed.indexOfAny(charArrayOf('/', '?'), schemeEnd + 3).let { if (it < 0) trimmed.length else it }
        return trimmed.substring(0, hostEnd).lowercase() + trimmed.substring(hostEnd)
    }
}
