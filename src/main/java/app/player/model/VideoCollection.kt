/*
 * Named, typed group of videos tied to one playlist id.
 */
package app.player.model

data class VideoCollection(val name: String, val type: String, val playlistId: String, val videos: ArrayList<Video>)
