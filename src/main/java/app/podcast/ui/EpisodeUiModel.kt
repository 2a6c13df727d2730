package app.podcast.ui

import app.task2.DownloadState2

/**
 * All UI data needed to render an episode in the list.
 */
data class EpisodeUiModel(

    // ── Identity ──────────────────────────────────────────────────────────────
    val episodeId: String,
    val episodeTegId: String,
    val title: String,
    val audioId: String?,

    // ── Audio playback ────────────────────────────────────────────────────────
    val audioDurationFormatted: String,         // total audio duration
    val publishedDateFormatted: String,     // human-readable date

    // ── Visibility flags ──────────────────────────────────────────────────────
    val showAudioButton: Boolean,
    val completed: Boolean,

    // ── Download ──────────────────────────────────────────────────────────────
    val downloadStatus: DownloadState2,
    val downloadProgress: Float,

    // ── Remaining duration label ──────────────────────────────────────────────
    val shouldShowRemainingDuration: Boolean = false,
    val audioRemainingDurationFormatted: String = "",
    val playbackProgressPercentage: Float = 0f,

    // ── Display content ───────────────────────────────────────────────────────
    val imageUrl: String? = null,
    val teaserImageUrl: String? = null,
    val showTitle: String? = null,
    val articleId: String? = null,
    val isPremiumPodcast: Boolean = true,
    val datePublishedRaw: String = "",      // raw date string
    val mediaType: String? = null,
    val description: String = "",
    val isPlayable: Boolean = true,
    /** Whether the episode may be downloaded (the list's own download flag gates it too). */
    val isDownloadable: Boolean = true,
)
