/*
 * Pairs an edition id with a page index; toString labels it Param.
 */
package app.editions2

data class EditionPageParam(
    val editionId: String,
    val pageIndex: Int,
) {
    override fun toString(): String = "Param(editionId=$editionId, pageIndex=$pageIndex)"
}
