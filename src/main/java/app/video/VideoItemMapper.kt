/*
 * Converts between the video API's video, the cached row (VideoEntity) and the VideoItemState the
 * screens use. A row keeps its stream URLs only (sources), stamped with when they were fetched and
 * their lifetime in seconds (manifestUrlTtl; -1: no limit), so the item's expiryDate is
 * fetchedAt + ttl. An item's page URL is made absolute against the base URL given, when relative.
 */
package app.video

import app.player.model.ContentType
import app.video.db.VideoEntity
import com.priraro.liskov.core.network.model.video.Video as ApiVideo

object VideoItemMapper {

    private const val HLS = "application/x-mpegURL"

    /** The row to cache for [video], fetched at [now] (epoch milliseconds). */
    fun mapVideo(video: ApiVideo, now: Long): VideoEntity = VideoEntity(
        id = video.id,
        title = video.name,
        description = video.description,
        duration = video.duration,
        poster = video.poster ?: "",
        thumbnail = video.thumbnail ?: "",
        sources = video.sources?.map { it.url },
        tags = video.tags,
        manifestUrlTtl = video.manifestUrlTtl ?: -1L,
        isLive = video.isLive ?: false,
        contentType = video.contentType ?: ContentType.VOD.name,
        publishedAt = video.publishedAt,
        url = video.url ?: "",
        key = video.key ?: "",
        fetchedAt = now,
        updatedAt = now,
    )

    /** One cached video outside any collection. */
    fun toPlaylistEntryWithDefaults(video: VideoEntity, environment: String): VideoItemState =
        toVideoItem(video, playlistId = "", collectionTitle = "", baseUrl = environment)

    /** The cached videos of collection [collectionId], titled [title]. */
    fun toVideoItemList(
        collectionId: String,
        title: String,
        environment: String,
        videos: List<VideoEntity>,
    ): List<VideoItemState> = videos.map { toVideoItem(it, collectionId, title, environment) }

    private fun toVideoItem(
        video: VideoEntity,
        playlistId: String,
        collectionTitle: String,
        baseUrl: String,
    ): VideoItemState {
        val live = video.isLive || video.contentType.equals(ContentType.LIVE.name, ignoreCase = true)
        val expiry = if (video.manifestUrlTtl < 0 || video.fetchedAt < 0) 0L
        else video.fetchedAt + video.manifestUrlTtl * 1000
        return VideoItemState(
            id = video.id,
            title = video.title,
            description = video.description,
            key = video.key,
            playlistId = playlistId,
            posterUrl = video.poster,
            thumbnailUrl = video.thumbnail,
            durationMillis = video.duration,
            expiryDate = expiry,
            sources = video.sources.orEmpty().map { url ->
                VideoSource(url = url, mimeType = if (url.contains(".m3u8")) HLS else "")
            },
            contentType = if (live) ContentType.LIVE else ContentType.VOD,
            category = collectionTitle,
            url = when {
                video.url.isEmpty() -> null
                video.url.startsWith("http") || baseUrl.isEmpty() -> video.url
                else -> baseUrl.trimEnd('/') + "/" + video.url.trimStart('/')
            },
        )
    }
}
