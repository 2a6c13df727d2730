/*
 * Finds new asset files for downloaded editions and enqueues them for download. A remote flag
 * chooses whether to check every downloaded edition or only the latest one read from cache.
 * Editions are kept only if the weekly repository reports them updated for the input article IDs.
 * For each kept edition, its asset URLs are extracted and compared with what is already
 * downloaded, and the difference is enqueued. Errors retry three times and then end as success.
 */
package com.priraro.liskov.sync.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.fetch.FetchMode
import app.media5.EditionAssetExtractor
import app.media5.FileDownloadComparator
import app.media5.LiskovDownloadManager
import app.remoteconfig.FlagParam
import app.remoteconfig.GetFlagUseCase
import app.weekly.WeeklyRepository
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class DownloadReconcileWorker(
    appContext: Context,
    workerParameters: WorkerParameters,

    private val editionAssetExtractor: EditionAssetExtractor,
    private val liskovDownloadManager: LiskovDownloadManager,
    private val fileDownloadComparator: FileDownloadComparator,
    private val featureFlagUseCase: GetFlagUseCase,
    private val weeklyRepository: WeeklyRepository,
) : CoroutineWorker(appContext, workerParameters) {
    override suspend fun doWork(): Result {
        return runCatching {
            Timber.d("reconcile worker started")
            // A missing array gives null rather than an empty set, and that null reaches the
            // repository check unchanged.
            val articleIds =
                inputData.getStringArray(ARTICLE_IDS)?.filterNotNull()?.toSet()
            withContext(Dispatchers.IO) {
                val latestEdition = fetchLatestEditionIds()
                val inputEditions = filterUpdatedEditions(latestEdition, articleIds)
                inputEditions
                    .forEach { reconcileEditionAssets(it) }
            }
            Timber.d("reconcile worker completed")
            // This returns from doWork directly, so the value of runCatching is only used on the
            // failure path.
            return Result.success()
        }.getOrElse {
            // Only exceptions are handled here; cancellation and errors propagate
            if (it is CancellationException || it !is Exception) throw it
            Timber.e(it)
            // Run attempts 0 to 2 retry, and later runs log the error and report success.
            return if (runAttemptCount < 3) Result.retry() else Result.success()
        }
    }

    private suspend fun filterUpdatedEditions(editionIds: List<String>, ids: Set<String>?): List<String> {
        val inputEditions = editionIds.filter { isEditionUpdated(it, ids) }
        // Timber.tag applies only to the next log call, so each log line needs its own tag call
        // before it.
        Timber.tag(TAG)
        Timber.d("Reconcile for updated articles $ids in editions $inputEditions")
        return inputEditions
    }

    private suspend fun isEditionUpdated(editionId: String, articleIds: Set<String>?): Boolean {
        // An unknown state counts as updated
        return weeklyRepository.isEditionUpdated(editionId, articleIds) ?: true
    }

    /**
     * With the flag on, IDs come from every current download. With it off, only the latest cached
     * position is used, preferring preferredId over fallbackId, and no position gives an empty
     * list.
     */
    private suspend fun fetchLatestEditionIds(): List<String> =
        if (featureFlagUseCase.isEnabled(FlagParam(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED_PREVIOUS_EDITIONS))) {
            Timber.tag(TAG)
            Timber.i("Reconcile mode: for all downloaded editions")
            liskovDownloadManager.observeDownloads().map { it.contentId }
        } else {
            Timber.tag(TAG)
            Timber.i("Reconcile mode: for latest editions only")
            // getOrThrow turns a failed cache read into an exception that doWork's retry handling
            // deals with.
            weeklyRepository.fetchLatestPosition(FetchMode.CACHE_ONLY).getOrThrow()
                ?.let { it.preferredId ?: it.fallbackId }?.let { listOf(it) } ?: emptyList()

        }

    private suspend fun reconcileEditionAssets(uuid: String) {
        val result = editionAssetExtractor.extract(uuid)
        if (result == null) {
            Timber.d("Edition is up to date, nothing to do.")
            return
        } else {
            val diff =
                fileDownloadComparator.fetchMatchingItems(tegId = result.tegId, urlList = result.allUrls).takeIf(List<*>::isNotEmpty) ?: return

            // Assets are enqueued under the extracted tegId, while the log lines below use the
            // edition uuid.
            liskovDownloadManager.enqueueAssets(
                uuid = result.tegId,
                urls = diff
            )

            diff.forEach {
                Timber.tag(TAG)
                Timber.i("New asset [$uuid]: $it")
            }
        }
    }

    private companion object {
        private const val TAG = "dl-reconcile"
        private const val ARTICLE_IDS = "article_ids"
    }
}
