/*
 * A viewer event naming the edition whose build queue should open; equality, hash and text depend
 * only on editionId.
 */
package app.weekly

class NavigateToBuildQueue(val editionId: String) : ViewerEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NavigateToBuildQueue) return false
        return editionId == other.editionId
    }

    override fun hashCode(): Int = editionId.hashCode()

    override fun toString(): String = "NavigateToBuildQueue(editionId=$editionId)"
}
