/*
 * Describes a titled chunk of content with an id, an optional list of possibly null Gobbet entries
 * and optional lead and inline images, compared and hashed by all five properties.
 */
package app.content2

class Chunk(
        val id: String,
        val title: String,
        val components: List<Gobbet?>?,
        val leadImage: LeadImage2?,
        val inlineImage: InlineImage?
   )  { override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Chunk) return false

    if (id != other.id) return false
    if (title != other.title) return false
    // List equality compares elements pairwise in order, so the same items in another order make
    // two chunks unequal. A null list equals only another null list.
    if (components != other.components) return false
    if (leadImage != other.leadImage) return false
    if (inlineImage != other.inlineImage) return false

    return true
}

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (components?.hashCode() ?: 0)
        result = 31 * result + (leadImage?.hashCode() ?: 0)
        result = 31 * result + (inlineImage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "Chunk(" +
            "id=$id, " +
            "title=$title, " +
            "components=$components, " +
            "leadImage=$leadImage, " +
            "inlineImage=$inlineImage" +
            ")"
}
