package com.priraro.liskov.feature.weekly

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.media5.LiskovDownloadManager
import app.settings.AccountSource
import app.task2.DownloadState
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.await
import testsupport.base64
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.useOwnWorkManager
import testsupport.zip

/**
 * Settings > Download new editions, from the main activity (automatic downloads on in the remote
 * config, the device on Wi-Fi): with the setting off nothing is downloaded; a digital subscriber
 * who turns it on gets the served latest edition downloaded, and the next start downloads the
 * newer one that the server then serves, neither on the weekly tab; a reader whom the paywall
 * stops (signed out) downloads nothing.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NewEditionDownloadTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theLatestEditionDownloadsByItselfWithTheSettingOn() {
        useOwnWorkManager()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("automatic_downloads_enabled" to true)))
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()

        // The setting off: the start asks for no latest edition; the reader signs in as a subscriber.
        var activity = launch()
        val view = activity.window.decorView
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })
        assertFalse(requests.toString(), requests.any { it.startsWith("FindLatestEditionId") })
        assertNull(queue.getRequest("t7"))

        // Turning the setting on in Settings downloads the latest edition.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://menu")))
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings)) })
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.settings_menu_download_new_editions)) })
        download("t7")

        // The next start downloads the newer edition that the server now serves.
        latest = "t8"
        activity = launch()
        download("t8")
        assertFalse("WeeklyFragment" in fragmentNames(activity))

        // Signed out, the paywall stops it: the latest edition is asked for, but not downloaded.
        runBlocking { ViewModelGraph.of(app)!!.get<AccountSource>().logout() }
        latest = "t9"
        requests.clear()
        launch()
        assertTrue(waitFor { requests.any { it.startsWith("FindLatestEditionId") } })
        repeat(20) { idleMain(1, 100); Thread.sleep(100) }
        assertNull(queue.getRequest("t9"))
    }

    /** Signs the reader out and takes the remote config's values back, so that neither outlives the test. */
    @After
    fun signOut() {
        controller?.pause()?.stop()?.destroy()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(emptyMap<String, Any>()))
        val graph = ViewModelGraph.of(app) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Starts the main activity anew (the earlier one closes) and lets the splash pass. */
    private fun launch(): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    /** As the system's download service: fetches the edition's archives that the queue handed to it; the request completes. */
    private fun download(editionId: String) {
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()
        assertTrue(waitFor { queue.getRequest(editionId)?.downloadRequestEntity?.state == DownloadState.DOWNLOADING })
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        for (file in queue.getRequest(editionId)!!.fileDownloads) {
            val taskId = file.fileDownloadTask!!.downloadTaskId
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(taskId))
            val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
            request.totalSize = body.size.toLong()
            request.bytesSoFar = body.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId))
        }
        assertTrue(waitFor { queue.getRequest(editionId)?.downloadRequestEntity?.state == DownloadState.COMPLETED })
    }

    /** Runs the main looper until [done] (at most 30 s of real time: the workers run on their own threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(300) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** The tegId of the latest edition that the server serves. */
        @Volatile private var latest = "t7"

        /** The account's id token: its claims, as the account server signs them (unchecked here). */
        private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
            """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
            "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
            "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
        ) + ".signature"

        private val TOKENS = """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
            "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
            "token_type":"Bearer","issued_at":1}"""

        // The app's clients are made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    val operation = url.queryParameter("operationName")
                    requests += if (operation != null) "$operation ${url.queryParameter("variables")}" else "${request.method} ${url.encodedPath}"
                    val body = when {
                        url.encodedPath == "/api/auth/token" -> TOKENS
                        url.encodedPath == "/api/auth/fcx-token" && request.getHeader("Authorization") == "Bearer at1" ->
                            """{"fcxUserToken":"fcx1","expiresIn":3600}"""
                        // A digital subscriber's account.
                        url.encodedPath == "/api/auth/entitlements" && request.getHeader("Authorization") == "Bearer fcx1" ->
                            """{"productCode":["TE.DIGITAL"],"entitlements":["TE.WEB","TE.APP"]}"""
                        operation == "FindLatestEditionId" -> """{"data":{"findLatestEdition":{"id":"e-$latest","tegId":"$latest"}}}"""
                        url.encodedPath.startsWith("/mobile-assets/") && url.encodedPath.endsWith(".zip") ->
                            return MockResponse().setBody(okio.Buffer().write(zip(url.pathSegments.last())))
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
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
