/*
 * Navigation event that plays one audio item from a collection, along with its position and
 * playlist type. Equality and hashing cover all four values, and the collection compares element
 * by element, in order.
 */
package app.navigation4

import app.model.article.AudioContent
import audio.PlayableAudioContent

class PlayAudioEvent(
    val collectionPosition: Int,
    val playlistType: String,
    val collection: List<AudioContent>,
    audioContentToPlay: PlayableAudioContent
) : UiEventBase2() {
    /**
     * The parameter is declared as PlayableAudioContent but stored and exposed only as
     * AudioContent, so callers of this property see only the wider type.
     */
    val audioContentToPlay: AudioContent = audioContentToPlay

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlayAudioEvent) return false

        if (audioContentToPlay != other.audioContentToPlay) return false
        if (playlistType != other.playlistType) return false
        if (collection != other.collection) return false
        if (collectionPosition != other.collectionPosition) return false

        return true
    }

    override fun hashCode(): Int {
        var result = audioContentToPlay.hashCode()
        result = 31 * result + playlistType.hashCode()
        result = 31 * result + collection.hashCode()
        result = 31 * result + collectionPosition.hashCode()
        return result
    }

    override fun toString(): String {
        // The text form is labelled PlayAudio rather than with the class name.
        return "PlayAudio(audioContentToPlay=$audioContentToPlay, playlistType=$playlistType, collection=$collection, collectionPosition=$collectionPosition)"
    }
}
