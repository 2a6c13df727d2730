/*
 * Article list item holding a paragraph's position and text, compared by value on both fields.
 */
package app.article.ads

class Paragraph(
    val order: Int,
    val text: String
) : ArticleListItem() {
    override fun toString(): String {
        return "Paragraph(order=$order, text=$text)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paragraph) return false
        return order == other.order && text == other.text
    }

    override fun hashCode(): Int {
        // Mixes both fields so paragraphs that are equal share a hash.
        return order.hashCode() * 31 + text.hashCode()
    }
}
