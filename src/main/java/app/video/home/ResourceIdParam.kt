/*
 * Wraps a single resource id; its toString labels it as Param.
 */
package app.video.home

internal data class ResourceIdParam(
    val id: String,
) {
    override fun toString(): String = "Param(id=$id)"
}
