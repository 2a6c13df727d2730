/*
 * Holds a video's title and share link as one entry in a video list.
 */
package app.video

data class ShareVideo(val title: String, val shareUrl: String) : VideoListItem()
