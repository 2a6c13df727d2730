package app.http

/**
 * Immutable HTTP response value. Header names are normalised to lowercase at
 * construction, since HTTP header names are case-insensitive.
 *
 * Hand-written `equals()`/`hashCode()` because `ByteArray` needs `contentEquals`/`contentHashCode`.
 */
class HttpResponse2(
    val statusCode: Int,
    headers: Map<String, Any?>,
    val body: ByteArray?,
) {
    /**
     * If two keys differ only in case, mapKeys keeps the later entry's value.
     */
    val headers: Map<String, Any?> = headers.mapKeys { it.key.lowercase() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpResponse2) return false
        // The nullable contentEquals treats two null bodies as equal, and a null body as unequal
        // to an empty one.
        return statusCode == other.statusCode &&
            headers == other.headers &&
            body.contentEquals(other.body)
    }

    override fun hashCode(): Int {
        var result = statusCode
        result = 31 * result + headers.hashCode()
        result = 31 * result + (body?.contentHashCode() ?: 0)
        return result
    }

    /**
     * Only the body size is printed, never its bytes.
     */
    override fun toString(): String =
        "HttpResponse(statusCode=$statusCode, headers=$headers, body=${body?.size ?: "null"} bytes)"
}
