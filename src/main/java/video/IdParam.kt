/*
 * Holds a single id string; two instances are equal exactly when their ids match.
 */
package video

class IdParam(val id: String) {
    override fun toString(): String = "Param(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is IdParam) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
