package app.download.queue

import app.remoteconfig2.RemoteConfigSource
import java.util.function.Supplier

/** Holds the config service and the strategies for handling a failed request. */
internal class QueuePolicies(
    val configService: RemoteConfigSource,
    val boundedRetry: Supplier<DownloadQueueStrategy>,
    val failFast: Supplier<DownloadQueueStrategy>,
    val ignoreNetworkError: Supplier<DownloadQueueStrategy>,
)
