/*
 * Wraps a single video id; its toString labels it as Param.
 */
package app.video.home

internal data class VideoIdParam(
    val videoId: String,
) {
    override fun toString(): String = "Param(videoId=$videoId)"
}
