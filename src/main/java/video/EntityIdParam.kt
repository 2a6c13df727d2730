/*
 * Holds one entity id; equality, hash and text form all come from that id.
 */
package video

class EntityIdParam(val id: String) {
    override fun toString(): String = "Param(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is EntityIdParam) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
