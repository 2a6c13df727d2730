package app.article.ads

class Paragraph(
    val index: Int,
    val text: String
) : ArticleListItem() {
    override fun toString(): String {
        return "Paragraph(index=$index, text=$text)"
    }

    /**
     * Index and text both count, so equal text at different positions stays distinct.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Paragraph) return false
        return index == other.index && text == other.text
    }

    override fun hashCode(): Int {
        return index.hashCode() * 31 + text.hashCode()
    }
}
