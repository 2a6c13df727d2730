/*
 * Which page a video home tab opens: the vertical shorts feed or the Insider videos.
 */
package app.videohome.tabs

enum class VideoHomeTabType {
    SHORTS,
    INSIDER,
}
