/*
 * Value type that pairs a __typename with an ImageComponentFragment; two instances are equal only
 * when both fields are equal.
 */
package app.content2

class InlineImage(
    val typename: String,
    val imageComponentFragment: ImageComponentFragment
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is InlineImage) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        return imageComponentFragment == other.imageComponentFragment
    }

    override fun hashCode(): Int {
        // Weights the typename hash by 31 and adds the fragment hash; typename hash 1 and fragment
        // hash 5 give 36.
        return imageComponentFragment.hashCode() + (typename.hashCode() * 31)
    }

    @Override
    override fun toString(): String {
        return "InlineImage(" +
                "__typename=" + typename +
                ", imageComponentFragment=" + imageComponentFragment +
                ")"
    }
}
