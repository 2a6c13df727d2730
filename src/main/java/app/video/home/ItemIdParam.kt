/*
 * Wraps a single item id; its toString labels it as Param.
 */
package app.video.home

internal data class ItemIdParam(
    val id: String,
) {
    override fun toString(): String = "Param(id=$id)"
}
