package com.priraro.lamarr.analytics.download

import com.priraro.lamarr.analytics.AnalyticsEvent

/**
 * Analytics tracking events for download tracking.
 */
class DownloadEvents {
    /** An article was queued for download. */
    class DownloadArticleQueued(articleId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadArticleQueued",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
        ),
    )

    /** Start downloading an article. */
    class DownloadArticleStarted(articleId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadArticleStarted",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
        ),
    )

    /** Completed downloading an article. */
    class DownloadArticleCompleted(articleId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadArticleCompleted",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
        ),
    )

    /** An error occurred while downloading an article. */
    class DownloadArticleError(
        articleId: String,
        origin: String,
        errorReason: String,
    ) : AnalyticsEvent(
        eventName = "downloadArticleError",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
            "errorReason" to errorReason,
        ),
    )

    /** Download of an article was cancelled. */
    class DownloadArticleCancelled(articleId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadArticleCancelled",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
        ),
    )

    /** A downloaded article was deleted. */
    class DownloadArticleDeleted(articleId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadArticleDeleted",
        params = mapOf(
            "articleId" to articleId,
            "origin" to origin,
        ),
    )

    /** An episode was queued for download. */
    class DownloadPodcastEpisodeQueued(episodeId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeQueued",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
        ),
    )

    /** Start downloading an episode. */
    class DownloadPodcastEpisodeStarted(episodeId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeStarted",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
        ),
    )

    /** Completed downloading an episode. */
    class DownloadPodcastEpisodeCompleted(episodeId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeCompleted",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
        ),
    )

    /** An error occurred while downloading an episode. */
    class DownloadPodcastEpisodeError(
        episodeId: String,
        origin: String,
        errorReason: String,
    ) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeError",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
            "errorReason" to errorReason,
        ),
    )

    /** Download of an episode was cancelled. */
    class DownloadPodcastEpisodeCancelled(episodeId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeCancelled",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
        ),
    )

    /** A downloaded episode was deleted. */
    class DownloadPodcastEpisodeDeleted(episodeId: String, origin: String) : AnalyticsEvent(
        eventName = "downloadPodcastEpisodeDeleted",
        params = mapOf(
            "episodeId" to episodeId,
            "origin" to origin,
        ),
    )

    /** An edition was queued for download. */
    class NativeDownloadEditionQueued(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionQueued",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
        ),
    )

    /** Start downloading an edition. */
    class NativeDownloadEditionStarted(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionStarted",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
        ),
    )

    /** Completed downloading an edition. */
    class NativeDownloadEditionCompleted(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionCompleted",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
        ),
    )

    /** Received a downloaded edition. */
    class NativeDownloadEditionReceived(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionReceived",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
        ),
    )

    /** Unzipped a downloaded edition. */
    class NativeDownloadEditionUnzipped(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionUnzipped",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
        ),
    )

    /** An error occurred while downloading an edition. */
    class NativeDownloadEditionError(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
        downloadProgress: Int,
        errorReason: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionError",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
            "downloadAmount" to downloadProgress,
            "errorReason" to errorReason,
        ),
    )

    /** Download of an edition was cancelled. */
    class NativeDownloadEditionCancelled(
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
        downloadProgress: Int,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionCancelled",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "downloadMethod" to downloadMethod,
            "downloadTask" to downloadTask,
            "downloadAmount" to downloadProgress,
        ),
    )

    /** A downloaded edition was deleted. */
    class NativeDownloadEditionDeleted(
        editionId: String,
        downloadType: String,
        source: String,
    ) : AnalyticsEvent(
        eventName = "nativeDownloadEditionDeleted",
        params = mapOf(
            "editionId" to editionId,
            "downloadType" to downloadType,
            "source" to source,
        ),
    )
}
