package app.network9

import app.di2.ViewModelGraph
import app.download4.DownloadRequestEntity
import app.media5.AppDownloadQueueDao
import app.task2.DownloadState
import app.task2.EditionType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The download queue's backoff, with the app's download settings (their defaults: 5 attempts,
 * 30 s first delay, 1800 s cap): the delay doubles from the second retry on, with +-25 % jitter,
 * and the sixth failure is final.
 */
@RunWith(RobolectricTestRunner::class)
class RetrySchedulerTest {

    @Test
    fun backoffDoublesWithJitterUntilTheAttemptsAreSpent() = runBlocking {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val dao = graph.get<AppDownloadQueueDao>()
        val retries = graph.get<RetryScheduler>()
        val id = dao.insertRequest(DownloadRequestEntity("e1", EditionType.EDITION_ZIP, DownloadState.TO_QUEUE, null, null, null, null, 0, 0))

        for ((attempt, seconds) in listOf(30L, 30L, 60L, 120L, 240L).withIndex()) {
            val before = System.currentTimeMillis()
            assertEquals(ScheduleRetry(attempt, 5), retries.scheduleRetry(id))
            val delay = dao.getRequest(id)!!.downloadRequestEntity.toQueueNextAttemptAt - before
            assertTrue("attempt $attempt: $delay ms", delay in seconds * 750 - 50..seconds * 1250 + 50)
            assertTrue(retries.isRetryBlocked(dao.getRequest(id)!!))
        }
        val last = retries.scheduleRetry(id)
        assertTrue("$last", last is ExhaustedRequest && last.attemptCount == 5)
    }
}
