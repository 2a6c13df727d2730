/*
 * Selection event carrying the chosen list filter's id; equality, hashing and text form all depend
 * only on filterId, so two events with the same id are interchangeable.
 */
package app.navigation4

class ShowListFilterSelected(val filterId: String) : BaseSelectionEvent() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowListFilterSelected) return false
        if (filterId != other.filterId) return false
        return true
    }

    override fun hashCode(): Int {
        return filterId.hashCode()
    }

    override fun toString(): String {
        return "ShowListFilterSelected(filterId=$filterId)"
    }
}
