/*
 * Holds a list of video ids; its string form is labelled Param.
 */
package app.video.home

data class VideoIdList(
    val videoIds: List<String>,
) {
    override fun toString(): String = "Param(videoIds=$videoIds)"
}
