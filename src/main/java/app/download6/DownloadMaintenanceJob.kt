/*
 * Runs one of the download manager's background routines, chosen by a when over index. Some
 * branches return a value: index 2 returns the retryable requests, index 3 returns whether any
 * request is still waiting, and index 4 returns whether a reconcile run is due. Indexes 0 and 1
 * reuse index 3 by creating a new instance and running it with withContext on the IO dispatcher.
 * Indexes 5 to 8 collect flows and suspend while collecting. Every branch that does not return
 * early falls through to return Unit.
 */
package app.download6

import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.performSuspending
import app.feed.SuspendBlock
import app.download.db.DownloadDaoQuery
import app.download.db.DownloadRequestQuery
import app.download.sql.AccountStatement
import app.events.ManagerEventCollector
import app.files.FileStateCollector
import app.flows.MappedFlow
import app.flowutil.CombinedFlow
import app.lambdas.FlowEndStep
import app.lambdas.FlowStartStep
import app.requests.RequestUpdateAction
import app.status.StatusProviderImpl
import app.transform.PairTransform
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Background work of the download manager; [index] selects which task runs.
 */
final class DownloadMaintenanceJob(
    private val downloadManager: LiskovDownloadManager,
    private val index: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        when (index) {
            0 -> {
                // Preparation finishes before pending requests are processed, so the waiting check
                // below sees the state left by both steps.
                withContext(downloadManager.ioDispatcher, PrepareDownloadsJob(downloadManager, null, 0))
                downloadManager.processPendingRequests()
                // The cast depends on index 3 returning a Boolean; any other result type would
                // throw ClassCastException here.
                val hasPending = withContext(downloadManager.ioDispatcher, DownloadMaintenanceJob(downloadManager, 3)) as Boolean
                if (hasPending) {
                    downloadManager.enqueueDownloadWorker()
                }
            }
            1 -> {
                if (!downloadManager.configRepository.isFeatureEnabled(RemoteConfigKey.AUTO_STOP_DOWNLOAD_WORKER)) {
                    // With the feature off, this returns before any query, so the worker is not
                    // enqueued by this path.
                    return Unit
                }
                val hasPending = withContext(downloadManager.ioDispatcher, DownloadMaintenanceJob(downloadManager, 3)) as Boolean
                if (hasPending) {
                    downloadManager.enqueueDownloadWorker()
                    // Timber applies this tag only to the next log call made on this thread, so
                    // the tag and the log call must stay together and in this order.
                    Timber.tag("worker-auto-sleep")
                    Timber.i("Enqueue download worker")
                }
            }
            2 -> {
                val dao = downloadManager.database.downloadDao()
                val states = downloadManager.retryableStates
                val builder = StringBuilder().append("SELECT * FROM download_request WHERE type = ? AND state IN (")
                // One placeholder is added per retryable state; with three states the clause
                // becomes "state IN (?,?,?)". The type value binds first, ahead of the states.
                appendPlaceholders(builder, states.size)
                val sql = builder.append(") ORDER BY id ASC").toString()
                return performSuspending(dao.db, true, true, DownloadRequestQuery(sql, dao, states))
            }
            3 -> {
                // Whether any request is still in one of the waiting states
                val dao = downloadManager.database.downloadDao()
                return dao.getRequestsByState(downloadManager.waitingStates).isNotEmpty()
            }
            4 -> {
                // Whether a reconcile run is due
                val backoffDelayMillis = downloadManager.getBackoffDelayMillis()
                val lastRunReconcileTs = downloadManager.sharedPrefsHelper.getLong("last_run_reconcile_ts", 0L)
                // The run is due only if the feature is on, the backoff is positive, and at least
                // one backoff has passed. For example, with a backoff of 3,600,000 ms and a last
                // run at T, the run is due from T+3,600,000. A missing timestamp reads as 0, so
                // the first check is due whenever the other two conditions hold. A backoff of zero
                // or less turns the check off.
                return downloadManager.configRepository.isFeatureEnabled(RemoteConfigKey.DOWNLOADS_RECONCILE_ENABLED) &&
                    backoffDelayMillis > 0L &&
                    System.currentTimeMillis() - lastRunReconcileTs >= backoffDelayMillis
            }
            5 -> {
                val dao = downloadManager.database.downloadDao()
                val states = downloadManager.waitingStates
                val builder = StringBuilder().append("SELECT * FROM download_request WHERE state IN (")
                appendPlaceholders(builder, states.size)
                val sql = builder.append(") ORDER BY id ASC").toString()
                // The query is observed on four tables and emits again when any of them changes.
                // collectLatest cancels a RequestUpdateAction that is still running once a newer
                // list arrives.
                createFlow(
                    dao.db,
                    true,
                    arrayOf("file_download_task", "file_download", "edition_article_files", "download_request"),
                    DownloadRequestQuery(sql, states, dao, 1)
                )
                    .flowOn(downloadManager.ioDispatcher)
                    .collectLatest(RequestUpdateAction(downloadManager, null, 2))
            }
            6 -> {
                (downloadManager.statusProvider as StatusProviderImpl).statusFlow
                    .collectLatest(SuspendBlock(downloadManager, null, 21))
            }
            7 -> {
                val dao = downloadManager.database.downloadDao()
                val requestsFlow = createFlow(
                    dao.db,
                    true,
                    arrayOf("file_download_task", "file_download", "edition_article_files", "download_request"),
                    DownloadDaoQuery(dao, 0)
                )
                val configFlow = MappedFlow(downloadManager.configRepository.observeConfig(), 21)
                val startedFlow = ni1.e0_2(FlowStartStep(2, 12, null), configFlow)
                val finishedFlow = ni1.e0_2(startedFlow, FlowEndStep(3, 2, null))
                // The observed request rows are paired with a flow built from remote config, and
                // the upstream work runs on the IO dispatcher through flowOn.
                CombinedFlow(requestsFlow, finishedFlow, PairTransform(3, 1, null), 6)
                    .flowOn(downloadManager.ioDispatcher)
                    .collectLatest(FileStateCollector(downloadManager, null))
            }
            8 -> {
                // Collecting a shared flow never completes
                downloadManager.accountManager.accountChanges.collect(ManagerEventCollector(downloadManager, 20))
            }
            else -> {
                // Every index outside 0 to 8, negative ones included, reaches this branch. It runs
                // a statement bound to the current account's id.
                val dao = downloadManager.database.downloadDao()
                val accountId = downloadManager.accountManager.getAccount().id
                performSuspending(dao.db, false, true, AccountStatement(accountId, 21))
            }
        }
        return Unit
    }

}
