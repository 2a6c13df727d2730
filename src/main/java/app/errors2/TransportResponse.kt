/*
 * Holds a response's status code, headers and optional body bytes, and bases equality and hashing
 * on the array's contents rather than its identity.
 */
package app.errors2

internal class TransportResponse(
    val body: ByteArray?,
    val headers: Map<String, String>,
    val statusCode: Int
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The javaClass check rejects null and any subclass instance before the cast below.
        if (javaClass != other?.javaClass) return false

        other as TransportResponse

        // contentEquals counts two null bodies as equal, but a null body and an empty array as
        // different.
        if (!body.contentEquals(other.body)) return false
        if (headers != other.headers) return false
        if (statusCode != other.statusCode) return false

        return true
    }

    override fun hashCode(): Int {
        var h = statusCode
        h = h * 31 + headers.hashCode()
        h = h * 31 + body.contentHashCode()
        return h
    }

    override fun toString(): String {
        return "TransportResponse(statusCode=$statusCode, headers=$headers, body=${body.contentToString()})"
    }


}
