/*
 * Wraps a list of teasers, printed under the name FromTeasers.
 */
package app.teaser

data class TeaserList(
    val teasers: List<*>,
) {
    override fun toString(): String = "FromTeasers(teasers=$teasers)"
}
