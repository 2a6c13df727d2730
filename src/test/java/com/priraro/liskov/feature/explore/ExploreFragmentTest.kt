package com.priraro.liskov.feature.explore

import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The menu tab, opened as the bottom bar opens it (its destination of the main graph): the groups
 * of the menu that the FindMasthead query answers show, and the settings button opens the settings.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExploreFragmentTest {

    @Test
    fun showsTheServedMenuAndOpensTheSettings() {
        val activity = launchInAppGraph(R.id.navigationMenu, graphId = R.navigation.main_nav_graph)

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.contains("Britain")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("menu: texts $texts")
        assertTrue(operations.contains("FindMasthead"))
        val shown = texts.filter { it in listOf("Graphic detail", "The world this week", "Britain", "Europe") }
        assertEquals(listOf("Graphic detail", "The world this week", "Britain", "Europe"), shown)

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings)))
        idleMain()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        private fun link(text: String, id: String, type: String) =
            """{"text": "$text", "url": {"id": "$id", "type": "$type", "canonicalUrl": "https://example.com/$id"}}"""

        private val MASTHEAD = """{"data": {"findMasthead": {
            "featured": [{"text": "Graphic detail", "image": null, "url": {"id": "graphic-detail", "type": "TOPIC", "canonicalUrl": "https://example.com/graphic-detail"}}],
            "sections": [{"title": "Sections", "items": [${link("The world this week", "the-world-this-week", "SECTION")},
                ${link("Britain", "britain", "SECTION")}, ${link("Europe", "europe", "SECTION")}]}],
            "quickNav": []}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
                    return if (name == "FindMasthead") MockResponse().setHeader("Content-Type", "application/json").setBody(MASTHEAD)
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
