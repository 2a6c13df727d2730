/*
 * Holds the classification and timing values recorded for one download trace, with every duration
 * in whole seconds.
 */
package app.download6

data class BaseTraceMetrics(
    val downloadMethod: String,
    val downloadTaskType: String,
    val downloadNetworkType: String,
    val totalDurationInSecond: Long,
    val totalDurationSinceCreatedInSecond: Long,
    val metadataWaitingDurationInSecond: Long,
    val prefetchDurationInSecond: Long
);
