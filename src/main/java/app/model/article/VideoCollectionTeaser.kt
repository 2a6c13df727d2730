/*
 * Named, typed video playlist that holds its videos together with their ContentState.
 */
package app.model.article

import app.state.ContentState

data class VideoCollectionTeaser(
    val name: String,
    val type: String,
    val playlistId: String,
    val videos: List<Video>,
    val videosState: ContentState
)
