/*
 * Runs one of three batch actions over items, chosen by caseIndex. Case 0 releases the player of
 * each AutoplayController. Case 1 writes listen progress, with status and completion, for each
 * AudioSourceInfo. Any other index writes progress alone. Both write cases need halImpl to be a
 * HistoryDao and run one transaction per item on its database, stamped with the current time.
 * Items are cast, so an item of the wrong type throws.
 */
package app.teaser.state

import audio.model.AudioSourceInfo
import app.core.AppCompatDelegateBase
import app.content3.HistoryDao
import app.content3.ListenProgressUpdate
import app.content3.ProgressUpdate

class AutoplayBatchJob(
    private val caseIndex: Int,
    val items: List<Any?>,
) {
    suspend fun invokeSuspend(halImpl: Any?) {
        when (caseIndex) {
            0 -> for (item in items) {
                val controller = item as AutoplayController
                try {
                    // A throwing release is ignored so the remaining controllers in the list are
                    // still released.
                    controller.releasePlayer()
                } catch (_: Throwable) {}
            }
            1 -> for (item in items) {
                val source = item as AudioSourceInfo
                val articleId = source.articleId
                // Progress is scaled down by 1000, so a progress of 250 is stored as 0.25.
                val percentComplete = source.progress.toDouble() / 1000.0
                val status = source.status
                val isCompleted = source.isCompleted
                val now = System.currentTimeMillis()
                AppCompatDelegateBase.runInTransaction(
                    (halImpl as HistoryDao).database,
                    false, true,
                    ListenProgressUpdate(percentComplete, status, isCompleted, now, articleId),
                )
            }
            else -> for (item in items) {
                val source = item as AudioSourceInfo
                val articleId = source.articleId
                val percentComplete = source.progress.toDouble() / 1000.0
                val now = System.currentTimeMillis()
                AppCompatDelegateBase.runInTransaction(
                    (halImpl as HistoryDao).database,
                    false, true,
                    ProgressUpdate(
                        percentComplete = percentComplete,
                        timestamp = now,
                        articleId = articleId,
                    ),
                )
            }
        }
    }
}
