package com.priraro.liskov.core.download

import android.app.DownloadManager
import android.content.Intent
import app.di2.ViewModelGraph
import app.download4.DownloadRequestInfo
import app.media5.AppDownloadQueueDao
import app.media5.LiskovDownloadManager
import app.task2.DownloadState
import download.DownloadType
import downloadrequests.DownloadRequest
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import testsupport.idleMain
import testsupport.useOwnWorkManager
import weeklydomain.WeeklyUseCases

/**
 * An edition's download as the weekly tab's download use case queues it: the queue's asset resolver
 * gives the request the edition's image and audio archives on the mobile app server, the test is
 * the system's download service (as in DownloadBroadcastReceiverTest), and the queue unpacks the
 * fetched archives into the edition's folder. Its removal deletes what it fetched.
 */
@RunWith(RobolectricTestRunner::class)
class EditionArchiveDownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    /** WorkManager is one per process: the queue asks this test's application for its own. */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun theEditionsArchivesAreFetchedAndUnzippedIntoItsFolder() {
        val queue = download("e7")
        val files = awaitState(queue, "e7", DownloadState.DOWNLOADING).fileDownloads
        assertEquals(
            listOf("/mobile-assets/e7-mobile-images.zip", "/mobile-assets/e7-audio.zip").map { server.url(it).toString() },
            files.map { it.fileDownloadEntity.url },
        )
        assertTrue(files.all { it.fileDownloadEntity.isZip })

        files.forEach { systemFetches(it.fileDownloadTask!!.downloadTaskId) }

        val done = awaitState(queue, "e7", DownloadState.COMPLETED).downloadRequestEntity
        assertEquals(100, done.progress)
        assertTrue(done.unzipDuration >= 0)
        val folder = queue.contentFolder("e7")
        assertEquals("cover", File(folder, "images/cover.jpg").readText())
        assertEquals("leaders", File(folder, "images/s1/a1.jpg").readText())
        assertEquals("narration", File(folder, "audio/a1.mp3").readText())
        // The unpacked archives are gone.
        assertTrue(files.none { File(it.fileDownloadTask!!.path).exists() })

        // A request left UNZIPPING (the app stopped while it unpacked) unpacks again on the next pass.
        val archive = files.first { it.fileDownloadEntity.url.endsWith("-audio.zip") }.fileDownloadTask!!
        File(archive.path).writeBytes(zip("audio/a2.mp3" to "second"))
        ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>().updateRequest(done.copy(state = DownloadState.UNZIPPING))
        queue.start()
        awaitState(queue, "e7", DownloadState.COMPLETED)
        assertEquals("second", File(folder, "audio/a2.mp3").readText())
        assertFalse(File(archive.path).exists())
    }

    /**
     * A downloaded edition's removal (the first commit's removal step): its system downloads, its
     * unpacked files, its tasks and its request go; another content's folder stays.
     */
    @Test
    fun aDownloadedEditionsRemovalDeletesItsFilesAndRows() {
        val queue = download("e7")
        val files = awaitState(queue, "e7", DownloadState.DOWNLOADING).fileDownloads
        files.forEach { systemFetches(it.fileDownloadTask!!.downloadTaskId) }
        awaitState(queue, "e7", DownloadState.COMPLETED)
        val folder = queue.contentFolder("e7")
        assertTrue(File(folder, "audio/a1.mp3").exists())
        val other = File(queue.contentFolder("e9"), "kept.txt").apply { parentFile!!.mkdirs() }
        other.writeText("kept")

        queue.remove("e7")
        for (attempt in 0 until 100) {
            if (queue.getRequest("e7") == null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertNull(queue.getRequest("e7"))
        assertEquals(emptyList<String>(), folder.walkTopDown().filter { it.isFile }.map { it.path }.toList())
        val urls = files.map { it.fileDownloadEntity.url }
        assertEquals(emptyList<Any>(), ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>().getTasksByUrl(urls))
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        assertTrue(files.all { downloads.getRequest(it.fileDownloadTask!!.downloadTaskId) == null })
        assertTrue(other.exists())
    }

    /** An archive whose entry would land outside the edition's folder is not unpacked: a failed attempt. */
    @Test
    fun anArchiveWithAnEntryOutsideItsFolderIsAFailedAttempt() {
        val queue = download("e9")
        val files = awaitState(queue, "e9", DownloadState.DOWNLOADING).fileDownloads
        files.forEach { systemFetches(it.fileDownloadTask!!.downloadTaskId) }

        val waiting = awaitState(queue, "e9", DownloadState.TO_QUEUE).downloadRequestEntity
        assertEquals("UNZIP_ERROR", waiting.errorCode)
        assertEquals(1, waiting.toQueueAttemptCount)
        val folder = queue.contentFolder("e9")
        assertFalse(File(folder.parentFile, "escape.txt").exists())
        // The archive that failed stays for the next attempt.
        assertTrue(files.any { File(it.fileDownloadTask!!.path).exists() })
    }

    /** Queues [editionId]'s download as the weekly tab's download button does. */
    private fun download(editionId: String): LiskovDownloadManager {
        val graph = ViewModelGraph.of(app)!!
        val result = runBlocking {
            graph.get<WeeklyUseCases>().downloadContentUseCase.download(DownloadRequest(DownloadType.EDITION_ZIP, editionId, "foreground", "manual"))
        }
        assertTrue(result.toString(), result.isSuccess)
        return graph.get()
    }

    /** The system's download service: fetches the task's file from its address and says it has ended. */
    private fun systemFetches(taskId: Long) {
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(taskId))
        val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
        request.totalSize = body.size.toLong()
        request.bytesSoFar = body.size.toLong()
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(
            Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId),
        )
        idleMain(1, 10)
    }

    private fun awaitState(queue: LiskovDownloadManager, contentId: String, state: DownloadState): DownloadRequestInfo {
        repeat(100) {
            queue.getRequest(contentId)?.takeIf { it.downloadRequestEntity.state == state }?.let { return it }
            Thread.sleep(100)
            idleMain(1, 100)
        }
        error("$contentId never reached $state: ${queue.getRequest(contentId)?.downloadRequestEntity}")
    }

    companion object {
        private val server = MockWebServer()

        /** A zip archive of [entries] (name to text). */
        private fun zip(vararg entries: Pair<String, String>): ByteArray {
            val out = ByteArrayOutputStream()
            ZipOutputStream(out).use { zip ->
                for ((name, text) in entries) {
                    zip.putNextEntry(ZipEntry(name))
                    zip.write(text.toByteArray())
                    zip.closeEntry()
                }
            }
            return out.toByteArray()
        }

        @BeforeClass @JvmStatic
        fun startServer() {
            val archives = mapOf(
                "/mobile-assets/e7-mobile-images.zip" to zip("images/" to "", "images/cover.jpg" to "cover", "images/s1/a1.jpg" to "leaders"),
                "/mobile-assets/e7-audio.zip" to zip("audio/a1.mp3" to "narration"),
                "/mobile-assets/e9-mobile-images.zip" to zip("images/cover.jpg" to "cover", "../escape.txt" to "outside"),
                "/mobile-assets/e9-audio.zip" to zip("audio/a1.mp3" to "narration"),
            )
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    archives[request.path]?.let { MockResponse().setBody(okio.Buffer().write(it)) } ?: MockResponse().setResponseCode(404)
            }
            server.start()
            System.setProperty("liskov.host", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("liskov.host")
            server.shutdown()
        }
    }
}
