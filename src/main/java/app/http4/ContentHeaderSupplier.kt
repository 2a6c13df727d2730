package app.http4

import disposition.ContentDisposition
import headersplit.HeaderSplitter
import mediatype.ContentTypes

// Lazily parses either the Content-Disposition (kind 0) or the Content-Type header of a part.
class ContentHeaderSupplier(val part: SuspendableAction, val kind: Int) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            0 -> part.headers["Content-Disposition"]?.let { value ->
                val headerValue = HeaderSplitter.parseHeaderValue(value).last()
                ContentDisposition(headerValue.value, headerValue.params)
            }
            else -> part.headers["Content-Type"]?.let { ContentTypes.parse(it) }
        }
}
