/*
 * Action carrying the title and link of a video to share.
 */
package app.video.ui

internal data class ShareVideo(val title: String, val shareUrl: String) : VideoAction()
