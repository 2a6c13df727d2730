/*
 * Wraps a string so that equality and hashing follow its characters and toString returns the raw
 * string, and other types are unequal.
 */
package action

class TextValue(val value: String) {
    override fun hashCode(): Int {
        return value.hashCode()
    }
    override fun equals(other: Any?): Boolean {
        when (other) {
            is TextValue -> return value == other.value
            else -> return false
        }
    }

    override fun toString(): String {
        return value
    }
}
