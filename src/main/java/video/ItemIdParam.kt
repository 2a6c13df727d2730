/*
 * Holds one item id; two instances are equal exactly when the id strings match.
 */
package video

class ItemIdParam(val id: String) {
    override fun toString(): String = "Param(id=$id)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItemIdParam) return false
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}
