/*
 * Same fields as PlayAll, except that playlistType has no default and callers must pass it.
 */
package app.navigation.actions

import app.model.article.AudioContent

data class PlayAudio(
    val audioContentToPlay: AudioContent,
    val playlistType: String,
    val collection: List<AudioContent>,
    val collectionPosition: Int
) : NavigationAction
