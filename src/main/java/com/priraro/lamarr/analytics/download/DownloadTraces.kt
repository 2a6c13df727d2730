/*
 * Defines one PerformanceTrace subclass per download event, each fixing a trace name, a
 * PerformanceTraceMethod stage and, for some stages, a map of string parameters and an exception.
 * Four trace names are used: article, podcast episode, edition and edition migration, plus an
 * "unzip" variant that reuses the edition name. The classes hold no state of their own; each
 * constructor only forwards its arguments to PerformanceTrace. Started events take just the trace
 * id, while completed, cancelled and error events add identifying fields.
 */
package com.priraro.lamarr.analytics.download

import com.priraro.lamarr.analytics.performance.PerformanceTrace
import com.priraro.lamarr.analytics.performance.PerformanceTraceMethod

// Performance traces for article, podcast episode and edition downloads
object DownloadTraces {

    /**
     * Every stage of one download kind shares one of these names, so the article and podcast
     * stages differ only in the method they pass.
     */
    private const val DOWNLOAD_ARTICLE = "DownloadArticle"
    private const val DOWNLOAD_PODCAST_EPISODE = "DownloadPodcastEpisode"
    private const val NATIVE_DOWNLOAD_EDITION = "NativeDownloadEdition"
    /**
     * This name is separate from NATIVE_DOWNLOAD_EDITION, so migration stages are passed under
     * their own trace name rather than as a suffix of the edition name.
     */
    private const val NATIVE_DOWNLOAD_EDITION_MIGRATION = "NativeDownloadEditionMigration"

    /**
     * The cancelled and completed article events carry the same two keys, "articleId" and
     * "origin"; only the method differs.
     */
    class DownloadArticleCancelled(traceId: String, articleId: String, origin: String) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_ARTICLE,
            method = PerformanceTraceMethod.CANCELLED,
            params = mapOf(
                "articleId" to articleId,
                "origin" to origin
            )
        )

    class DownloadArticleCompleted(traceId: String, articleId: String, origin: String) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_ARTICLE,
            method = PerformanceTraceMethod.COMPLETED,
            params = mapOf(
                "articleId" to articleId,
                "origin" to origin
            )
        )

    /**
     * Uses the same params as the completed event, with the exception forwarded as its own
     * argument rather than put in the map.
     */
    class DownloadArticleError(
        traceId: String,
        articleId: String,
        origin: String,
        exception: Exception
    ) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_ARTICLE,
            method = PerformanceTraceMethod.ERROR,
            params = mapOf(
                "articleId" to articleId,
                "origin" to origin
            ),
            exception = exception
        )

    /**
     * Passes no params, so the started event carries only the trace id, name and method.
     */
    class DownloadArticleStarted(traceId: String) : PerformanceTrace(
        traceId,
        DOWNLOAD_ARTICLE,
        method = PerformanceTraceMethod.STARTED
    )

    /**
     * The podcast episode events mirror the article ones, with "episodeId" in place of
     * "articleId".
     */
    class DownloadPodcastEpisodeCancelled(traceId: String, episodeId: String, origin: String) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_PODCAST_EPISODE,
            method = PerformanceTraceMethod.CANCELLED,
            params = mapOf(
                "episodeId" to episodeId,
                "origin" to origin
            )
        )

    class DownloadPodcastEpisodeCompleted(traceId: String, episodeId: String, origin: String) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_PODCAST_EPISODE,
            method = PerformanceTraceMethod.COMPLETED,
            params = mapOf(
                "episodeId" to episodeId,
                "origin" to origin
            )
        )

    class DownloadPodcastEpisodeError(
        traceId: String,
        episodeId: String,
        origin: String,
        exception: Exception
    ) :
        PerformanceTrace(
            traceId,
            DOWNLOAD_PODCAST_EPISODE,
            method = PerformanceTraceMethod.ERROR,
            params = mapOf(
                "episodeId" to episodeId,
                "origin" to origin
            ),
            exception = exception
        )

    class DownloadPodcastEpisodeStarted(traceId: String) : PerformanceTrace(
        traceId,
        DOWNLOAD_PODCAST_EPISODE,
        method = PerformanceTraceMethod.STARTED
    )

    /**
     * The edition cancelled, completed and error events all send the same four keys, each filled
     * from the constructor argument of the same name.
     */
    class NativeDownloadEditionCancelled(
        traceId: String,
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String
    ) :
        PerformanceTrace(
            traceId,
            NATIVE_DOWNLOAD_EDITION,
            method = PerformanceTraceMethod.CANCELLED,
            params = mapOf(
                "editionId" to editionId,
                "downloadType" to downloadType,
                "downloadMethod" to downloadMethod,
                "downloadTask" to downloadTask
            )
        )

    class NativeDownloadEditionCompleted(
        traceId: String,
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String
    ) :
        PerformanceTrace(
            traceId,
            NATIVE_DOWNLOAD_EDITION,
            method = PerformanceTraceMethod.COMPLETED,
            params = mapOf(
                "editionId" to editionId,
                "downloadType" to downloadType,
                "downloadMethod" to downloadMethod,
                "downloadTask" to downloadTask
            )
        )

    class NativeDownloadEditionError(
        traceId: String,
        editionId: String,
        downloadType: String,
        downloadMethod: String,
        downloadTask: String,
        exception: Exception
    ) :
        PerformanceTrace(
            traceId,
            NATIVE_DOWNLOAD_EDITION,
            method = PerformanceTraceMethod.ERROR,
            params = mapOf(
                "editionId" to editionId,
                "downloadType" to downloadType,
                "downloadMethod" to downloadMethod,
                "downloadTask" to downloadTask
            ),
            exception = exception
        )

    /**
     * The argument filesCount is sent under the key "filesMigrated". Its type is String, so
     * callers format the count before passing it, for example 12 becomes "12".
     */
    class NativeDownloadEditionMigrationCompleted(traceId: String, filesCount: String) :
        PerformanceTrace(
            traceId,
            NATIVE_DOWNLOAD_EDITION_MIGRATION,
            method = PerformanceTraceMethod.COMPLETED,
            params = mapOf(
                "filesMigrated" to filesCount,
            )
        )

    /**
     * Unlike the article, podcast and edition error events, this one passes no params, only the
     * exception.
     */
    class NativeDownloadEditionMigrationError(traceId: String, exception: Exception) :
        PerformanceTrace(
            traceId,
            NATIVE_DOWNLOAD_EDITION_MIGRATION,
            method = PerformanceTraceMethod.ERROR,
            exception = exception
        )

    class NativeDownloadEditionMigrationStarted(traceId: String) : PerformanceTrace(
        traceId,
        NATIVE_DOWNLOAD_EDITION_MIGRATION,
        method = PerformanceTraceMethod.STARTED
    )

    /**
     * Shares NATIVE_DOWNLOAD_EDITION with the unzip classes below but passes no traceNameSuffix or
     * isCustomTrace, so the PerformanceTrace defaults for those parameters apply.
     */
    class NativeDownloadEditionStarted(traceId: String) : PerformanceTrace(
        traceId,
        NATIVE_DOWNLOAD_EDITION,
        method = PerformanceTraceMethod.STARTED
    )

    /**
     * The unzip stages keep the edition trace name and add traceNameSuffix "unzip" with
     * isCustomTrace set to true. All three unzip classes pass the identical suffix and flag, so a
     * change to one belongs in all three.
     */
    class NativeDownloadEditionUnzipCompleted(
        traceId: String,
    ) : PerformanceTrace(
        traceId,
        NATIVE_DOWNLOAD_EDITION,
        traceNameSuffix = "unzip",
        isCustomTrace = true,
        method = PerformanceTraceMethod.COMPLETED
    )

    /**
     * Carries only the exception; no edition id or other params are attached to unzip failures.
     */
    class NativeDownloadEditionUnzipError(
        traceId: String,
        exception: Exception
    ) : PerformanceTrace(
        traceId,
        NATIVE_DOWNLOAD_EDITION,
        traceNameSuffix = "unzip",
        isCustomTrace = true,
        method = PerformanceTraceMethod.ERROR,
        exception = exception
    )

    /**
     * Like the other started events it takes only the trace id, adding just the unzip suffix and
     * custom flag.
     */
    class NativeDownloadEditionUnzipStarted(traceId: String) : PerformanceTrace(
        traceId,
        NATIVE_DOWNLOAD_EDITION,
        traceNameSuffix = "unzip",
        isCustomTrace = true,
        method = PerformanceTraceMethod.STARTED
    )
}
