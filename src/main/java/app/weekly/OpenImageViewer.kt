/*
 * Viewer event requesting that the image at one URL be opened.
 */
package app.weekly

data class OpenImageViewer(
    val imageUrl: String,
) : ViewerEvent()
