package audio

import app.model.article.AudioContent
import app.podcast.AudioMetadata
import app.podcast.AudioRecord

/** An audio content that the player can start: one whose record and metadata are both loaded. */
class PlayableAudioContent(record: AudioRecord, metadata: AudioMetadata) : AudioContent(record, metadata)
