/*
 * Podcast episode download event: sends "podcast_episode" as the type and adds episode and podcast
 * identifiers to the properties. It takes no reconcile flag, and its durations have no extra keys.
 */
package download.event

import app.error.DisplayError

/**
 * Unlike the edition events, stuck comes before isWithinSameSession, and the base isReconcile is
 * fixed to false, so is_reconcile is always false for podcasts.
 */
class PodcastEpisodeDownloadEvent(
    val podcastEpisodeId: String,
    val podcastEpisodeTegId: String,
    val slug: String,
    val podcastId: String,
    downloadMethod: String,
    downloadTaskType: String,
    contentTitle: String,
    publishDate: String,
    publishDateSeconds: Long,
    metadataLoadDuration: Long,
    prefetchDuration: Long,
    totalDuration: Long,
    totalDurationSinceCreated: Long,
    error: DisplayError?,
    cancelled: Boolean,
    stuck: Boolean,
    isWithinSameSession: Boolean,
    downloadNetworkType: String,
    isNetworkMetered: Boolean?,
    isWifiConnected: Boolean?,
    isVideoDownload: Boolean,
) : DownloadEvent(
    "podcast_episode",
    downloadMethod,
    downloadTaskType,
    contentTitle,
    publishDate,
    publishDateSeconds,
    metadataLoadDuration,
    prefetchDuration,
    totalDuration,
    totalDurationSinceCreated,
    error,
    cancelled,
    stuck,
    isWithinSameSession,
    false,
    downloadNetworkType,
    isNetworkMetered,
    isWifiConnected,
    isVideoDownload
) {
    /**
     * Uses episode_id and podcast_slug keys where edition events use content_edition_id;
     * content_teg_id is shared.
     */
    override fun getEventProperties(): Map<String, Any?> = mapOf(
        "episode_id" to podcastEpisodeId,
        "content_teg_id" to podcastEpisodeTegId,
        "podcast_slug" to slug,
        "podcast_id" to podcastId,
    )

}
