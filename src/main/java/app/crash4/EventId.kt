/*
 * Wraps a hex string and compares by that string alone, so equal strings give equal ids and equal
 * hashes.
 */
package app.crash4

class EventId(val hex: String) {

    override fun equals(other: Any?): Boolean {
        if (other is EventId) {
            val other = other.hex
            if (hex == other) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        return hex.hashCode()
    }

    override fun toString(): String {
        return "EventId(hex=$hex)"
    }
}
