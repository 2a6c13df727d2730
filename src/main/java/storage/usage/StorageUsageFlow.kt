/*
 * Decides whether a storage usage scan is due and then emits exactly one result to the collector.
 * The result is NoUpdateRequired when no scan is due, Success with the computed usage, or Failure
 * wrapping the error. The remote config snapshot and the last saved scan time decide whether a
 * scan is due. The time is saved only after a scan succeeds, so a failed scan is tried again on
 * the next collect. Cancellation is rethrown and is never emitted.
 */
package storage.usage

import app.buildqueue.PaywallMapper
import app.error3.AggregateMetrics
import app.logging4.SubscriberRegistry
import exceptions.DownloadException
import java.util.concurrent.TimeUnit
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector

class StorageUsageFlow(private val provider: StorageUsageProvider) {
    suspend fun collect(collector: FlowCollector<CardImageStyle>) {
        SubscriberRegistry.log("getStorageResultData enter")
        val now = provider.getTimeNowUseCase().toEpochMilliseconds()

        val config = provider.configRepository.importSnapshot()
        // The provider uses this value as the number of largest folders to keep, not as a size. A
        // missing config gives 0, but then no scan runs.
        val minFolderSizeInMB = config?.cachedSize ?: 0L

        val shouldRefresh = if (config == null) {
            false
        } else {
            // A missing value reads as 0, so a first run counts as due unless the interval is
            // larger than the hours since the epoch.
            val lastUpdateRefresh = provider.sharedPrefsHelper.getLong(LAST_UPDATED_TIME_STORAGE_USAGE, 0L)
            // Both times are cut to whole hours. For example, a save at 10:59 with a 1-hour
            // interval allows a scan at 11:00.
            val nowHours = TimeUnit.MILLISECONDS.toHours(now)
            val lastUpdateHours = TimeUnit.MILLISECONDS.toHours(lastUpdateRefresh)

            config.enabled && nowHours >= (lastUpdateHours + config.refreshIntervalHours)
        }

        if (!shouldRefresh) {
            collector.emit(NoUpdateRequired)
            return
        }

        try {
            // Wait before the directory scan
            delay(30000)
            // Checks cancellation again just before the blocking directory walk starts.
            coroutineContext.ensureActive()
            val parentDirectory = provider.context.filesDir?.parentFile
            val result = provider.computeStorageUsage(
                parentDirectory,
                minFolderSizeInMB
            )
            // Update the last updated time for storage refresh
            provider.sharedPrefsHelper.saveLong(now, LAST_UPDATED_TIME_STORAGE_USAGE)
            collector.emit(Success(result))
        } catch (e: Throwable) {
            // Rethrown so that cancellation, including from delay, ends the coroutine instead of
            // being reported as a Failure.
            if (e is CancellationException) throw e
            collector.emit(
                Failure(
                    DownloadException(
                        errorMessage = AggregateMetrics.FAILED_TO_GATHER_DATA,
                        throwable = e
                    )
                )
            )
        }
    }

    companion object {
        private const val LAST_UPDATED_TIME_STORAGE_USAGE = "last_updated_time_storage_usage"
    }
}
