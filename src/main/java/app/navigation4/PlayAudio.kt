/*
 * Event asking to play one audio episode together with its podcast's metadata.
 */
package app.navigation4

import app.podcast.AudioMetadata
import app.podcast.AudioRecord

data class PlayAudio(val episode: AudioRecord, val podcast: AudioMetadata) : UiEventBase()
