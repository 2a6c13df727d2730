/*
 * The values PlayerUseCase takes and gives.
 */
package playerusecase

import com.priraro.liskov.core.model.Audio
import items.ArticleItem
import tracks.Track

/** Whether the compact player shows up when a queue is restored. */
data class BrasaLixSettings(val showBrasaLix: Boolean = true)

/** The user's playback preferences: audio and video, on any network or on cellular too. */
data class PlaybackPreferences(
    val isAudioEnabled: Boolean = true,
    val isAudioEnabledOnCellular: Boolean = true,
    val isVideoEnabled: Boolean = true,
    val isVideoEnabledOnCellular: Boolean = true
)

/** The player's settings for a playlist: auto-play and whether listened items are skipped. */
data class PlaybackSettings(
    val isAutoPlayEnabled: Boolean = true,
    val skipListened: Boolean = false
)

/** An article whose narration audio has been fetched. */
data class AudioArticle(val content: AudioArticleContent)

data class AudioArticleContent(
    val id: String,
    val title: String = "",
    val audio: Audio? = null,
    val isAudioEnabled: Boolean? = null
)

/** A section of recently played items of one type ("podcast" sections hold episodes). */
data class RecentSection(val type: String, val items: List<ArticleItem>)

/** A section's feed of articles. */
data class SectionFeed(val items: List<AudioArticle>)

data class ResolvedPlaylist(val tracks: List<Track>, val selectedId: String)

