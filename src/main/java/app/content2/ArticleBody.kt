/*
 * Holds one article body block as a type name, a ComponentType and one nullable slot per kind of
 * component fragment, with value-based equality, hashing and a readable string form. equals
 * compares every property in declaration order and stops at the first difference. hashCode folds
 * the properties into one Int with the multiply-by-31 scheme, but two of the slots are hashed
 * through one of their members rather than as whole objects.
 */
package app.content2

import app.schema.ComponentType

class ArticleBody(
        val typename: String,
        val type: ComponentType,
        val blockQuoteComponentFragment: BlockQuoteFragment?,
        val bookInfoComponentFragment: BookInfoComponent?,
        val paragraphComponentFragment: ParagraphComponentFragment?,
        val pullQuoteComponentFragment: PullQuoteComponent?,
        val crossheadComponentFragment: CrossheadComponent?,
        val orderedListComponentFragment: OrderedListFragment?,
        val unorderedListComponentFragment: UnorderedListFragment?,
        val infoboxComponentFragment: InfoboxComponent?,
        val imageComponentFragment: ImageComponentFragment?,
        val videoComponentFragment: VideoComponentFragment?,
        val infographicComponentFragment: InfographicComponentFragment?,
) {
    /**
     * Identity short-circuits first. Every other case needs another ArticleBody whose thirteen
     * properties all compare equal with ==, which for the nullable slots also counts two nulls as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ArticleBody) return false

        if (typename != other.typename) return false
        if (type != other.type) return false
        if (blockQuoteComponentFragment != other.blockQuoteComponentFragment) return false
        if (bookInfoComponentFragment != other.bookInfoComponentFragment) return false
        if (paragraphComponentFragment != other.paragraphComponentFragment) return false
        if (pullQuoteComponentFragment != other.pullQuoteComponentFragment) return false
        if (crossheadComponentFragment != other.crossheadComponentFragment) return false
        if (orderedListComponentFragment != other.orderedListComponentFragment) return false
        if (unorderedListComponentFragment != other.unorderedListComponentFragment) return false
        if (infoboxComponentFragment != other.infoboxComponentFragment) return false
        if (imageComponentFragment != other.imageComponentFragment) return false
        if (videoComponentFragment != other.videoComponentFragment) return false
        if (infographicComponentFragment != other.infographicComponentFragment) return false

        return true
    }

    /**
     * Starts from typename's hash and, for each later property, computes 31 * result + its hash,
     * with a null slot adding 0. For example, a running result of 2 followed by a null slot gives
     * 62. Int overflow simply wraps.
     */
    override fun hashCode(): Int {
        var result = typename.hashCode()
        result = 31 * result + type.hashCode()
        result = 31 * result + (blockQuoteComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (bookInfoComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (paragraphComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (pullQuoteComponentFragment?.hashCode() ?: 0)
        // Only the crosshead's text feeds the hash here, not the crosshead object's own hashCode;
        // a null crosshead adds 0.
        result = 31 * result + (crossheadComponentFragment?.text?.hashCode() ?: 0)
        result = 31 * result + (orderedListComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (unorderedListComponentFragment?.hashCode() ?: 0)
        // Likewise, only the infobox's components list is hashed, so the list's element hashes
        // decide this step.
        result = 31 * result + (infoboxComponentFragment?.components?.hashCode() ?: 0)
        result = 31 * result + (imageComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (videoComponentFragment?.hashCode() ?: 0)
        result = 31 * result + (infographicComponentFragment?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed label is Body, and the type name appears under the key __typename rather than
     * under the property name.
     */
    override fun toString(): String = "Body(" +
            "__typename=$typename, " +
            "type=$type, " +
            "blockQuoteComponentFragment=$blockQuoteComponentFragment, " +
            "bookInfoComponentFragment=$bookInfoComponentFragment, " +
            "paragraphComponentFragment=$paragraphComponentFragment, " +
            "pullQuoteComponentFragment=$pullQuoteComponentFragment, " +
            "crossheadComponentFragment=$crossheadComponentFragment, " +
            "orderedListComponentFragment=$orderedListComponentFragment, " +
            "unorderedListComponentFragment=$unorderedListComponentFragment, " +
            "infoboxComponentFragment=$infoboxComponentFragment, " +
            "imageComponentFragment=$imageComponentFragment, " +
            "videoComponentFragment=$videoComponentFragment, " +
            "infographicComponentFragment=$infographicComponentFragment" +
            ")"
}
