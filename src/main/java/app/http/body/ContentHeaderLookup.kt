/*
 * Builds a callable that resolves one header of a DeferredConfig on demand, so parsing happens
 * only when it is invoked, and each call reads the headers again.
 */
package app.http.body

import app.http.ContentDisposition
import app.http.ContentType
import app.util9.AppUtils

/**
 * Lazily reads a header of [source]: index 0 yields the Content-Disposition,
 * any other index the Content-Type, or null when the header is absent.
 */
class ContentHeaderLookup(val source: DeferredConfig, val index: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (index) {
            0 -> {
                source.config.get("Content-Disposition")?.let {
                    // The last parsed header value wins
                    val last = AppUtils.parseHeaderValue(it).last()
                    // Only the value and params of that last entry go into the result.
                    ContentDisposition(last.value, last.params)
                }
            }

            else -> {
                source.config.get("Content-Type")?.let { ContentType.parse(it) }
            }
        }
    }
}
