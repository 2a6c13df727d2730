/*
 * Holds a deep link URI string with an optional referrer. Two instances are equal when both values
 * match, and a null referrer hashes to 0.
 */
package app.deeplink2

class PendingDeepLink(
    val uri: String,
    val referrer: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PendingDeepLink) return false

        if (uri != other.uri) return false
        if (referrer != other.referrer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = uri.hashCode()
        result = 31 * result + (referrer?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PendingDeepLink(uri=$uri, referrer=$referrer)"
    }
}
