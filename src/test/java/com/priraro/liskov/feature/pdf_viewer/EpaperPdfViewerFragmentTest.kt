package com.priraro.liskov.feature.pdf_viewer

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.download4.DownloadRequestEntity
import app.download4.FileDownloadEntity
import app.download4.FileDownloadTaskEntity
import app.download4.DownloadRequestInfo
import app.media5.AppDownloadQueueDao
import app.media5.LiskovDownloadManager
import app.pdfviewer.PdfViewerState
import app.pdfviewer.PdfViewerViewModel
import app.task2.DownloadState
import app.task2.EditionType
import app.weekly.OpenPdfClicked
import app.weekly.WeeklyViewModel
import com.priraro.lamarr.R
import java.io.File
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.AppGraphActivity
import testsupport.ShadowPdfProcessor
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.windowSemanticsNodes
import testsupport.useOwnWorkManager

/**
 * The edition's PDF, opened from the weekly tab as its "open PDF" action does: the weekly view
 * model's effect navigates to the viewer with the edition's PDF id, and the viewer finds the
 * downloaded file in the app's download queue. Robolectric has no PDF library behind
 * PdfRenderer (nor behind PdfDocument, which can't write a file here): ShadowPdfProcessor reads
 * the pages of the PDF that the test writes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowPdfProcessor::class])
class EpaperPdfViewerFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** WorkManager is one per process: the queue asks this test's application for its own. */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun theDownloadedPdfOpensOnItsFirstPage() {
        // A two-page PDF, stored as the queue stores a completed download of the edition's PDF.
        val file = File(app.filesDir, "downloads/edition.pdf").apply { parentFile!!.mkdirs() }
        file.writeBytes(pdf(pages = 2, width = 300, height = 400))
        val dao = ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
        val id = dao.insertRequest(DownloadRequestEntity(PDF_ID, EditionType.EDITION_PDF, DownloadState.COMPLETED, null, "weekly", null, null, 0, 0))
        dao.insertFiles(listOf(FileDownloadEntity("$id-0", id, PDF_URL)))
        dao.upsertTask(FileDownloadTaskEntity(PDF_URL, 1L, DownloadManager.STATUS_SUCCESSFUL, file.length(), 100, file.path))

        val (activity, host) = openPdfFromWeekly()
        assertEquals(R.id.pdfViewer, host.navController.currentDestination?.id)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(PDF_ID, args.getString("pdfContentId"))
        assertEquals("e7", args.getString("editionId"))

        val viewModel = viewerViewModel(host)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (viewModel.renderedPages.value.containsKey(0) && "1 of 2" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("pdf viewer: state ${viewModel.state.value}, pages ${viewModel.renderedPages.value.keys}, texts $texts")
        val state = viewModel.state.value as PdfViewerState.Success
        assertEquals(2, state.totalPages)
        assertEquals(0, state.currentPage)
        assertTrue(viewModel.renderedPages.value[0]!!.bitmap.width > 0)
        assertTrue(texts.toString(), "1 of 2" in texts)
    }

    /** Without a downloaded file the viewer asks the queue for it and shows the cover while it waits. */
    @Test
    fun aPdfNotYetDownloadedIsQueuedBehindTheCover() {
        val (_, host) = openPdfFromWeekly()
        assertEquals(R.id.pdfViewer, host.navController.currentDestination?.id)
        val viewModel = viewerViewModel(host)
        val dao = ViewModelGraph.of(app)!!.get<AppDownloadQueueDao>()
        for (attempt in 0 until 50) {
            if (dao.getRequestByContentId(PDF_ID) != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val request = dao.getRequestByContentId(PDF_ID)!!
        assertEquals(EditionType.EDITION_PDF, request.type)
        var tags = emptyList<String>()
        for (attempt in 0 until 50) {
            tags = windowSemanticsNodes().mapNotNull { it.config.getOrElseNullable(SemanticsProperties.TestTag) { null } }
            if ("pdf-viewer-cover-overlay" in tags) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        println("pdf viewer waiting: state ${viewModel.state.value}, tags $tags")
        assertEquals(PdfViewerState.Loading, viewModel.state.value)
        assertTrue(tags.toString(), "pdf-viewer-cover-overlay" in tags)
    }

    /**
     * A queued PDF is fetched by the app's download queue and opens once the request is complete:
     * the queue's asset resolver gives the request its file, the edition's PDF on the mobile app
     * server; the test is the system's download service (as in DownloadBroadcastReceiverTest).
     */
    @Test
    fun aQueuedPdfIsFetchedAndOpens() {
        val (activity, host) = openPdfFromWeekly()
        val viewModel = viewerViewModel(host)
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()
        val file = awaitRequest(queue) { it.downloadRequestEntity.state == DownloadState.DOWNLOADING }.fileDownloads.single()
        assertEquals(server.url("/mobile-assets/epaper/$PDF_ID.pdf").toString(), file.fileDownloadEntity.url)
        val task = file.fileDownloadTask!!

        systemFetches(task.downloadTaskId)

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (viewModel.state.value is PdfViewerState.Success && "1 of 2" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("pdf viewer fetched: state ${viewModel.state.value}, texts $texts")
        assertEquals(DownloadState.COMPLETED, queue.getRequest(PDF_ID)!!.downloadRequestEntity.state)
        assertEquals(2, (viewModel.state.value as PdfViewerState.Success).totalPages)
        assertTrue(texts.toString(), "1 of 2" in texts)
    }

    private fun awaitRequest(queue: LiskovDownloadManager, done: (DownloadRequestInfo) -> Boolean): DownloadRequestInfo {
        repeat(100) {
            queue.getRequest(PDF_ID)?.takeIf(done)?.let { return it }
            Thread.sleep(100)
            idleMain(1, 100)
        }
        error("the PDF request is ${queue.getRequest(PDF_ID)?.downloadRequestEntity}")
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

    /** The weekly tab, online with its edition shown, then its "open PDF" action; the viewer's view made. */
    private fun openPdfFromWeekly(): Pair<AppGraphActivity, NavHostFragment> {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val activity = launchInAppGraph(R.id.navigationWeekly, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        for (attempt in 0 until 100) {
            if ("Leaders" in screenTexts(activity.window.decorView)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val weekly = host.childFragmentManager.fragments.first { it is com.priraro.liskov.feature.weekly.WeeklyFragment }
        ViewModelProvider(weekly, weekly.defaultViewModelProviderFactory)[WeeklyViewModel::class.java].dispatch(OpenPdfClicked)
        for (attempt in 0 until 50) {
            if (host.childFragmentManager.fragments.any { it is EpaperPdfViewerFragment && it.view != null }) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return activity to host
    }

    private fun viewerViewModel(host: NavHostFragment): PdfViewerViewModel {
        val viewer = host.childFragmentManager.fragments.first { it is EpaperPdfViewerFragment }
        return ViewModelProvider(viewer, viewer.defaultViewModelProviderFactory)[PdfViewerViewModel::class.java]
    }

    companion object {
        private val server = MockWebServer()

        /** The edition's PDF id, as the weekly tab names it: its publish date and region ("NA" for none). */
        private const val PDF_ID = "2026_12_12_NA"
        private const val PDF_URL = "https://files.test/editions/2026_12_12_NA.pdf"

        private const val LATEST = """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,
            "cover":{"__typename":"ImageComponent","sourceId":null,"url":"https://images.test/c.png","altText":null,
              "type":"IMAGE","dateModified":null,"width":null,"height":null,"credit":null},"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[]}]}}}"""

        /** A PDF of [pages] empty pages of [width] x [height] points, with its cross-reference table. */
        fun pdf(pages: Int, width: Int, height: Int): ByteArray {
            val kids = (0 until pages).joinToString(" ") { "${3 + it} 0 R" }
            val objects = listOf("<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [$kids] /Count $pages >>") +
                List(pages) { "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 $width $height] >>" }
            val out = StringBuilder("%PDF-1.4\n")
            val offsets = objects.mapIndexed { index, body ->
                out.length.also { out.append("${index + 1} 0 obj\n$body\nendobj\n") }
            }
            val xref = out.length
            out.append("xref\n0 ${objects.size + 1}\n0000000000 65535 f \n")
            offsets.forEach { out.append("%010d 00000 n \n".format(it)) }
            out.append("trailer\n<< /Size ${objects.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
            return out.toString().toByteArray(Charsets.ISO_8859_1)
        }

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse =
                    when (request.requestUrl?.queryParameter("operationName")) {
                        "FindLatestEditionId" -> MockResponse().setBody(LATEST)
                        "FindEdition" -> MockResponse().setBody(EDITION)
                        else -> if (request.path!!.startsWith("/mobile-assets/epaper/")) MockResponse().setBody(okio.Buffer().write(pdf(2, 300, 400)))
                            else MockResponse().setResponseCode(404)
                    }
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
