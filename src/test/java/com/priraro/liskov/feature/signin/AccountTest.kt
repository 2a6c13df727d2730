package com.priraro.liskov.feature.signin

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.util.Base64
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import app.bookmark.usecase.BookmarksUseCases
import app.bookmarks.BookmarkLocalDataSource
import bookmarkutils.previewArticleTeasers
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.main.MainActivity
import app.media5.AppDownloadQueueDao
import java.security.MessageDigest
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.base64
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.windowSemanticsNodes
import testsupport.storeStartChoices
import testsupport.textsUnder

/**
 * The reader's account, from the main activity, with the account server at the `liskov.host`
 * address: the settings' Log in leads through the server's sign-in page back into the app, whose
 * token exchange stores the account that the server gives (the settings then offer Log out, which
 * clears it); the weekly edition's PDF meets the paywall for a signed-out reader and downloads for
 * an account that the server entitles (a digital subscriber, whom the subscribe link leaves on the
 * main screen); delete account's pages stand on the account server; a
 * signed-in reader's saved articles go to their list on the server (at most 25 an upload); a
 * signed-in reader's tokens are refreshed each time the app comes back, until the server refuses them. Each test signs out at its end.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AccountTest {

    @Before
    fun online() {
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        requests.clear()
    }

    @Test
    fun theSettingsLogInSignsTheReaderInAndLogOutSignsOut() {
        // The app's menu (its link: no screen of this build's main tabs opens it), then its settings.
        val activity = launch(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://menu")))
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings)) })
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings_menu_login)) })

        // The browser's tab opens the server's sign-in page, which sends the reader back to the app.
        var page: Uri? = null
        assertTrue(waitFor {
            generateSequence { shadowOf(activity).nextStartedActivity }.mapNotNull { it.data }
                .firstOrNull { it.path == "/api/auth/login" }?.also { page = it } != null
        })
        val returned = browse(page!!)
        assertTrue(returned, returned.startsWith("com.priraro.lamarr://login-callback?code=c1"))
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(returned)))

        val logOut = activity.getString(R.string.settings_menu_logout)
        assertTrue(screenTexts(view).toString(), waitFor { logOut in screenTexts(view) })
        // The exchange proved the page's challenge, and the account is stored.
        val exchange = requests.first { it.startsWith("POST /api/auth/token") }
        val verifier = Regex("\"code_verifier\":\"([^\"]+)\"").find(exchange)!!.groupValues[1]
        val challenge = Base64.encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        assertEquals(challenge, page!!.getQueryParameter("code_challenge"))
        assertTrue(exchange, "\"code\":\"c1\"" in exchange)
        assertTrue(stored().toString(), stored()["key_account_info"].toString().contains("reader@example.com"))

        assertTrue(clickLabel(view, logOut))
        idleMain()
        val confirm = windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == activity.getString(R.string.logout_dialog_confirm_text) } == true }
        windowSemanticsNodes().last { SemanticsActions.OnClick in it.config && it.boundsInWindow.contains(confirm.boundsInWindow.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(waitFor { activity.getString(R.string.settings_menu_login) in screenTexts(view) })
        assertNull(stored()["key_account_info"])
    }

    @Test
    fun theWeeklyPdfMeetsThePaywallSignedOutAndDownloadsForAnEntitledAccount() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.EPAPER_PDF_DOWNLOAD_ENABLED
            }
        }
        val activity = launch()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.weekly)) })
        assertTrue(waitFor { pdfButton() != null })
        pdfButton()!!.invoke()
        assertTrue(fragmentNames(activity).toString(), waitFor { "PaywallFragment" in fragmentNames(activity) })
        activity.onBackPressedDispatcher.onBackPressed()

        // The account server returns a sign-in; its account is entitled to the digital edition.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })
        assertTrue(waitFor { pdfButton() != null })
        pdfButton()!!.invoke()
        val queue = ViewModelGraph.of(activity.application)!!.get<AppDownloadQueueDao>()
        assertTrue(waitFor { queue.getRequestByContentId(PDF_ID) != null })
        assertFalse(fragmentNames(activity).toString(), "PaywallFragment" in fragmentNames(activity))
        // Nor does the subscribe link show the paywall to the subscriber: it leaves them on the main screen.
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://subscribe")))
        idleMain()
        assertTrue(fragmentNames(activity).toString(), "MainFragment" in fragmentNames(activity) && "PaywallFragment" !in fragmentNames(activity))
    }

    @Test
    fun deleteAccountOpensItsPagesOnTheAccountServer() {
        // A returned sign-in: the privacy options offer delete account to a signed-in reader only.
        val activity = launch()
        val view = activity.window.decorView
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://menu")))
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings)) })
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings_menu_privacy)) })
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.settings_privacy_delete_account_title)) })
        idleMain()

        // The page's content, with its help guide on the account server; its button opens the
        // server's deletion page.
        assertTrue(screenTexts(view).toString(), waitFor { activity.getString(R.string.privacy_delete_account_title) in screenTexts(view) })
        val links = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .flatMap { it.getLinkAnnotations(0, it.length) }.map { (it.item as LinkAnnotation.Url).url }
        assertEquals(listOf(server.url("/s/article/delete-account").toString()), links)
        assertTrue(clickLabel(view, "Delete Account"))
        idleMain()
        assertTrue(waitFor { webPage(activity.supportFragmentManager) == server.url("/s/delete-account").toString() })
    }

    @Test
    fun aSignedInReadersSavedArticlesGoToTheirListOnTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val teaser = previewArticleTeasers().first()
        runBlocking { ViewModelGraph.of(app)!!.get<BookmarksUseCases>().toggleBookmark(teaser) }
        val activity = launch()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.for_you)) && "ForYouFragment" in fragmentNames(activity) })
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })

        // The saved articles sync as they show: into the list that the server marks as the
        // reader's default (asked with the reader's token), and the store keeps them as synced.
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.saved)) })
        idleMain()
        assertTrue(requests.toString(), waitFor { requests.any { it.startsWith("PUT /eco/user/all/saved-stories/api/v1/stories/bulk-update") } })
        val upload = requests.first { it.startsWith("PUT /eco/user/all/saved-stories/api/v1/stories/bulk-update") }
        assertTrue(upload, "\"content_id\":\"${teaser.id}\"" in upload && "\"list_id\":\"L1\"" in upload)
        assertTrue(waitFor { runBlocking { ViewModelGraph.of(app)!!.get<BookmarkLocalDataSource>().getAllNoLimit() }.isEmpty() })
    }

    @Test
    fun aSignedInReadersThirtySavedArticlesGoToTheServerInUploadsOfAtMostTwentyFive() {
        val app = RuntimeEnvironment.getApplication()
        val teaser = previewArticleTeasers().first()
        runBlocking { (1..30).forEach { ViewModelGraph.of(app)!!.get<BookmarksUseCases>().toggleBookmark(teaser.copy(id = "/content/saved-$it")) } }
        val activity = launch()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.for_you)) && "ForYouFragment" in fragmentNames(activity) })
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })

        // The upload takes at most 25 articles: the 30 go in two uploads, and the store keeps all as synced.
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.saved)) })
        assertTrue(requests.toString(), waitFor { runBlocking { ViewModelGraph.of(app)!!.get<BookmarkLocalDataSource>().getAllNoLimit() }.isEmpty() })
        val uploads = requests.filter { it.startsWith("PUT /eco/user/all/saved-stories/api/v1/stories/bulk-update") }
        assertEquals(listOf(25, 5), uploads.map { Regex("\"content_id\":\"/content/saved-").findAll(it).count() })
    }

    @Test
    fun aSignedInReadersTokensAreRefreshedWhenTheAppComesBackUntilTheServerRefusesThem() {
        val activity = launch()
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })

        // The reader comes back to the app: its refresh token buys new tokens, which it keeps (the
        // access token where the session's front-door sign-in reads it).
        controller!!.pause().resume()
        assertTrue(requests.toString(), waitFor { stored()["key_access_token"] == "at2" })
        assertTrue(requests.toString(), requests.any { it.startsWith("POST /api/auth/token") && "grant_type=refresh_token&refresh_token=rt1" in it })
        assertEquals("rt2", stored()["key_refresh_token"])

        // The next time the new refresh token is sent; the server refuses it: the session ends
        // and the app says so.
        controller!!.pause().resume()
        assertTrue(requests.toString(), waitFor { stored()["key_account_info"] == null })
        assertTrue(requests.any { it.startsWith("POST /api/auth/token") && "refresh_token=rt2" in it })
        assertTrue(waitFor { windowSemanticsNodes().flatMap(::textsUnder).contains(activity.getString(R.string.logged_out_dialog_title)) })
    }

    /** Signs the reader out, as the settings' Log out does, so that no account outlives the test. */
    @After
    fun signOut() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication()) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    /** The address that the app's web view screen was opened with, if it shows. */
    private fun webPage(manager: FragmentManager): String? = manager.fragments.firstNotNullOfOrNull {
        if (it.javaClass.simpleName == "GeneralWebViewFragment") it.arguments?.getString("param_url") else webPage(it.childFragmentManager)
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Launches the main activity (as the launcher does, or with [intent]) and lets the splash pass. */
    private fun launch(intent: Intent? = null): FragmentActivity {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    /** The browser: the page's answer's address, where it sends the reader. */
    private fun browse(page: Uri): String =
        OkHttpClient.Builder().followRedirects(false).build().newCall(Request.Builder().url(page.toString()).build()).execute()
            .use { it.header("Location").orEmpty() }

    private fun stored(): Map<String, *> =
        RuntimeEnvironment.getApplication().getSharedPreferences("liskov_secure", Context.MODE_PRIVATE).all

    private fun pdfButton() = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == "download-pdf-button" }
        ?.config?.getOrNull(SemanticsActions.OnClick)?.action?.let { action -> { action() } }

    private fun waitFor(done: () -> Boolean): Boolean {
        for (attempt in 0 until 60) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
        private const val PDF_ID = "2026_12_12_NA"

        /**
         * The account server's entitlements of a digital subscriber: the product TE.DIGITAL and what it
         * entitles to (as the first commit's core.util.CoreUtils.subscriptionTypeToSources gives a
         * core subscription).
         */
        private const val DIGITAL_SUBSCRIBER = """{"productCode":["TE.DIGITAL"],
            "entitlements":["TE.NEWSLETTER","TE.WEB","TE.APP","TE.PODCAST","TE.INSIDER","TE.INSIDERNL"]}"""

        /** The account's id token: its claims, as the account server signs them (unchecked here). */
        private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
            """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
            "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
            "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
        ) + ".signature"

        private val TOKENS = """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
            "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
            "token_type":"Bearer","issued_at":1}"""

        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,"squareCover":null,
            "cover":{"__typename":"ImageComponent","sourceId":null,"url":"https://images.test/c.png","altText":null,
              "type":"IMAGE","dateModified":null,"width":null,"height":null,"credit":null},
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[]}]}}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    val body = request.body.readUtf8()
                    requests += "${request.method} ${url.encodedPath} $body"
                    val operation = url.queryParameter("operationName").orEmpty()
                    return when {
                        // The sign-in page: the reader signs in, and it returns them with a code.
                        url.encodedPath == "/api/auth/login" && url.queryParameter("redirect_uri") != null ->
                            MockResponse().setResponseCode(302).setHeader("Location", url.queryParameter("redirect_uri") + "?code=c1")
                        url.encodedPath == "/api/auth/login" -> MockResponse()
                        // A token refresh: new tokens for the first refresh token; the second has expired.
                        url.encodedPath == "/api/auth/token" && "refresh_token=rt2" in body ->
                            MockResponse().setResponseCode(400).setBody("""{"error":"invalid_grant"}""")
                        url.encodedPath == "/api/auth/token" && "grant_type=refresh_token" in body ->
                            MockResponse().setBody("""{"access_token":"at2","refresh_token":"rt2","id_token":"$ID_TOKEN"}""")
                        url.encodedPath == "/api/auth/token" -> MockResponse().setBody(TOKENS)
                        url.encodedPath == "/api/auth/fcx-token" && request.getHeader("Authorization") == "Bearer at1" ->
                            MockResponse().setBody("""{"fcxUserToken":"fcx1","expiresIn":3600}""")
                        url.encodedPath == "/api/auth/entitlements" && request.getHeader("Authorization") == "Bearer fcx1" ->
                            MockResponse().setBody(DIGITAL_SUBSCRIBER)
                        url.encodedPath == "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody("""{"data":[],"meta":null}""")
                        url.encodedPath.startsWith("/eco/user/all/saved-stories/") && request.getHeader("Authorization") != "Bearer fcx1" ->
                            MockResponse().setResponseCode(401)
                        url.encodedPath == "/eco/user/all/saved-stories/api/v1/lists" -> MockResponse()
                            .setBody("""{"data":[{"id":"L1","name":"Saved","is_default":true,"created_at":"2026-01-01"}],"meta":{"item":null}}""")
                        url.encodedPath == "/eco/user/all/saved-stories/api/v1/stories/bulk-update" -> MockResponse().setBody("""{"meta":{"item":null}}""")
                        operation == "FindLatestEditionId" -> MockResponse().setBody("""{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}""")
                        operation == "FindEdition" -> MockResponse().setBody(EDITION)
                        else -> MockResponse().setResponseCode(404)
                    }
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
