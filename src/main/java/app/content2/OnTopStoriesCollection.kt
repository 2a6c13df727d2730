/*
 * Groups a Cta3 with its list of CollectionItem entries. Equality compares the cta and the list
 * element by element.
 */
package app.content2

class OnTopStoriesCollection(
    val cta: Cta3,
    val items: List<CollectionItem>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnTopStoriesCollection) return false
        if (cta != other.cta) return false
        if (items != other.items) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the cta hash times 31 with the list hash.
        return (cta.hashCode() * 31) + items.hashCode()
    }

    override fun toString(): String {
        return "OnTopStoriesCollection(cta=$cta, items=$items)"
    }
}
