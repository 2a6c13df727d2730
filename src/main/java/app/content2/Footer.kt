/*
 * Holds a footer's __typename, ComponentType and optional ParagraphComponentFragment, with
 * equality and hashing over all three.
 */
package app.content2

import app.schema.ComponentType

class Footer(
    val typename: String,
    val type: ComponentType,
    val paragraphComponentFragment: ParagraphComponentFragment?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Footer) {
            return false
        }
        if (typename != other.typename) {
            return false
        }
        if (type != other.type) {
            return false
        }
        return paragraphComponentFragment == other.paragraphComponentFragment
    }

    override fun hashCode(): Int {
        // Folds the fields in declaration order with multiplier 31; for example, typename hash 1
        // and type hash 2 give 33 here.
        val hashCode = (typename.hashCode() * 31) + type.hashCode()
        // A null paragraph fragment contributes 0, so in that case the result is 33 times 31,
        // which is 1023.
        return (hashCode * 31) + (paragraphComponentFragment?.hashCode() ?: 0)
    }

    @Override
    override fun toString(): String {
        return "Footer(" +
                "__typename=" + typename +
                ", type=" + type +
                ", paragraphComponentFragment=" + paragraphComponentFragment +
                ")"
    }
}
