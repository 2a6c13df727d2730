package podcast

import app.event.Chapter
import app.task2.DownloadRequestStatus
import com.priraro.liskov.core.model.Audio
import com.priraro.liskov.core.model.Image

/**
 * One episode of a podcast: the stored columns of the podcast_episode table (ids, titles, the four
 * raw date strings, audio and images, season and number) followed by what a load adds to it (the
 * listened and downloaded flags, the download request, the playback position and duration, the
 * local file path, the related article, the feed it was loaded for and the chapters that the
 * server sent with it). Only the first twelve are
 * required: the rest start empty until a loader or repository copies them in.
 */
data class Episode(
    val id: String,
    val tegID: String,
    val title: String,
    val episodeType: String,
    val episodeUrl: String?,
    val datePublished: String,
    val dateFirstPublished: String,
    val dateRevised: String,
    val dateModified: String,
    val audio: Audio?,
    val image: Image?,
    val podcastId: String?,
    val isListened: Boolean = false,
    val isDownloaded: Boolean = false,
    val download: DownloadRequestStatus? = null,
    val season: Int = 0,
    val episodeNo: Int = 0,
    val playbackPosition: Long = 0L,
    val playbackDuration: Long? = null,
    val localPath: String? = null,
    val isPremiumPodcast: Boolean = false,
    val mediaType: String? = null,
    val description: String = "",
    val teaserImage: Image? = null,
    val articleId: String? = null,
    val feedKey: String? = null,
    val chapters: List<Chapter> = emptyList(),
) {
    /**
     * An episode offers its audio button whenever it carries audio; it is playable only when that
     * audio has a url to stream or a downloaded file to play.
     */
    val showAudioButton: Boolean
        get() = audio != null

    val isPlayable: Boolean
        get() = audio != null && (audio.url.isNotBlank() || localPath != null)
}
