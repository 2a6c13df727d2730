/*
 * A playable piece of audio: its record (what is played, and how far it was listened to) and the
 * metadata shown with it.
 */
package app.model.article

import app.podcast.AudioMetadata
import app.podcast.AudioRecord

open class AudioContent(
    val record: AudioRecord,
    val metadata: AudioMetadata,
) {
    /** The content id the record is keyed by. */
    val id: String get() = record.contentId

    /** The url the audio plays from, if it has one. */
    val url: String? get() = record.audio?.url

    override fun equals(other: Any?): Boolean =
        other is AudioContent && record == other.record && metadata == other.metadata

    override fun hashCode(): Int = 31 * record.hashCode() + metadata.hashCode()

    override fun toString(): String = "AudioContent(record=$record, metadata=$metadata)"
}
