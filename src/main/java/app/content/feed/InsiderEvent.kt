/*
 * An ItemSelection pairing an insider event teaser with its snippet text.
 */
package app.content.feed

data class InsiderEvent(
    val teaser: InsiderEventTeaser,
    val snippet: String
) : ItemSelection() {
    override fun toString(): String = "InsiderEvent(teaser=$teaser, snippet=$snippet)"
}
