/*
 * What a piece of audio is and how far it was listened to: ids, titles, the audio itself, and the
 * listening progress kept for it.
 */
package app.podcast

import com.priraro.liskov.core.model.Audio

data class AudioRecord(
    val contentId: String,
    val streamId: String,
    val title: String,
    val mainImage: String,
    val byline: String?,
    val subtitle: String,
    val sponsorId: String,
    val moduleStyle: String,
    val moduleType: String,
    val audio: Audio?,
    val audioMediaId: String?,
    val uri: String,
    val isFreeForStudents: Boolean,
    val listened: Boolean,
    val textListenProgressMs: Long,
    val audioListenProgressMs: Long,
    val lastPlaybackPosition: Long?,
    val lastPlaybackDuration: Long?,
    val speakArticle: Boolean,
    val onDemand: Boolean?,
    val file: String?,
    val subject: String?,
    val flashbackType: String?,
)
