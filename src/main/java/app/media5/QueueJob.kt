/*
 * Clears the tasks stored under the given urls and the files under the given ids, then runs two
 * database operations tied to the task id, and finally marks the request QUEUED. The clean-up
 * happens before the state change.
 */
package app.media5

import app.dispatch3.DownloadDao
import app.dispatch3.LongKeyActionFunction
import app.dispatch3.TimestampUpdateQuery
import app.task2.DownloadState
import com.google.android.gms.internal.measurement.k4_2

private class QueueJob(
  private val store: DownloadDao,
  private val urls: List<String>,
  private val ids: ArrayList<String>,
  private val taskId: Long,
  private val repo: DownloadRepository,
) : Job<Unit> {
  override suspend fun run() {
    store.deleteTasksByUrls(urls)

    store.deleteFilesByIds(ids)

    // One captured time is passed to the update query, so the stored time does not depend on how
    // long the deletes took.
    val now = System.currentTimeMillis()

    k4_2.G(
      store.database,
      false,
      true,
      TimestampUpdateQuery(3, now, taskId),
    )

    k4_2.G(store.database, false, true, LongKeyActionFunction(taskId, 3))

    // Update request state
    store.updateRequestMetadata(taskId, DownloadState.QUEUED)
  }
}
