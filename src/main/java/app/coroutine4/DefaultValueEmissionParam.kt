/*
 * Value holder keyed by content id, edition type and a default-value-emission flag, with equality,
 * hashing and toString over all three fields.
 */
package app.coroutine4

import app.task2.EditionType

class DefaultValueEmissionParam(
    val contentId: String,
    val type: EditionType,
    val defaultValueEmissionEnabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        // The same instance is equal at once; otherwise the other object must be this class with
        // all three fields matching.
        if (this !== other) {
            if (other is DefaultValueEmissionParam) {
                if (contentId != other.contentId || type != other.type || defaultValueEmissionEnabled != other.defaultValueEmissionEnabled) {
                    return false
                }
            } else {
                return false
            }
        }

        return true
    }

    /**
     * Computes (contentId hash × 31 + type hash) × 31 + flag hash; a true flag adds 1231 and a
     * false one 1237.
     */
    override fun hashCode(): Int {
        val contentIdHash = contentId.hashCode() * 31
        val typeHash = type.hashCode()
        var result = (contentIdHash + typeHash) * 31
        result += defaultValueEmissionEnabled.hashCode()
        return result
    }

    override fun toString(): String {
        val sb = StringBuilder("Param(contentId=")
        sb.append(contentId)
        sb.append(", type=")
        sb.append(type)
        sb.append(", defaultValueEmissionEnabled=")
        return sb.append(defaultValueEmissionEnabled).append(')').toString()
    }
}
