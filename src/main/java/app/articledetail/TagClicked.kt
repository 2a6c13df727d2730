/*
 * Signals a tag click as a view effect, equal to another when their tags are equal.
 */
package app.articledetail

import com.priraro.liskov.core.model.Tag

class TagClicked(val tag: Tag) : ViewEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TagClicked) return false

        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the tag's hash, which matches equals comparing only the tag.
        return tag.hashCode()
    }

    override fun toString(): String {
        return "TagClicked(tag=$tag)"
    }
}
