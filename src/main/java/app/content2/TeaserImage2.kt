/*
 * Value type that pairs a __typename with an ImageComponentFragment and is equal to another only
 * when both fields are equal.
 */
package app.content2

class TeaserImage2(
    val typename: String,
    val imageComponentFragment: ImageComponentFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TeaserImage2) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        return imageComponentFragment == other.imageComponentFragment
    }

    override fun hashCode(): Int {
        // Adds the fragment hash to 31 times the typename hash; typename hash 2 and fragment hash
        // 3 give 65.
        return imageComponentFragment.hashCode() + (typename.hashCode() * 31)
    }

    @Override
    override fun toString(): String {
        return "TeaserImage(" +
                "__typename=" + typename +
                ", imageComponentFragment=" + imageComponentFragment +
                ")"
    }
}
