package app.url

/** One rule of an address's comparison form: what of the address doesn't count. */
fun interface UrlRule {
    fun apply(url: String): String
}

/** The scheme doesn't count: "https://host/a" and "http://host/a" are one address. */
object IgnoreSchemeRule : UrlRule {
    override fun apply(url: String): String = url.substringAfter("://", url)
}

/** A trailing slash doesn't count: "host/a/" and "host/a" are one address. */
object IgnoreTrailingSlashRule : UrlRule {
    override fun apply(url: String): String = url.trimEnd('/')
}

/** How a normalized address is written: trimmed, and in lower case (hosts and paths compared alike). */
fun interface UrlFormat {
    fun format(url: String): String
}

object DefaultUrlFormat : UrlFormat {
    override fun format(url: String): String = url.trim().lowercase()
}

/** [url] in the form in which two addresses compare: [format] applied, then each of [rules] in order. */
fun normalizeUrl(url: String, rules: List<UrlRule>, format: UrlFormat): String =
    rules.fold(format.format(url)) { normalized, rule -> rule.apply(normalized) }
