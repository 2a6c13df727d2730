/*
 * Carries one collection id; its string form is labelled Param.
 */
package app.video.home

internal data class CollectionIdParam(
    val id: String,
) {
    override fun toString(): String = "Param(id=$id)"
}
